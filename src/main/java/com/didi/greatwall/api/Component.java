/*
 * One component of a GreatWall scene, registered in ServiceRegistry under Component and found by the
 * name the server lists it under. execute runs it with its params and answers the callback once;
 * close lets go of what it holds.
 */
package com.didi.greatwall.api;

import android.content.Context;
import android.os.Bundle;

public interface Component {

    String getName();

    void execute(Context context, Bundle params, ResultCallback callback);

    void close();
}
