/*
 * Click handler for one row of the bridge info list that opens the bridge detail screen and passes
 * that row's entry as an extra.
 */
package com.didi.onehybrid.devmode;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class BridgeDetailClickListener implements android.view.View.OnClickListener {

    final DevBridgeInfoActivity.BridgeInfoAdapter owner;
    final int position;

    BridgeDetailClickListener(DevBridgeInfoActivity.BridgeInfoAdapter pOwner, int pPosition) {
        owner = pOwner;
        position = pPosition;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.activity, DevBridgeDetailActivity.class);
        // The entry must be Serializable or this cast throws, and the position is fixed when the
        // listener is built.
        intent.putExtra("bridgeInfo", (Serializable) owner.bridgeInfos.get(position));
        owner.activity.startActivity(intent);
    }
}
