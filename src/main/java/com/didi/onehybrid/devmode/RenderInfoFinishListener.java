/*
 * Click handler whose only effect is finishing the DevRenderInfoActivity it holds, which closes
 * that screen.
 */
package com.didi.onehybrid.devmode;

import android.view.View;

class RenderInfoFinishListener implements android.view.View.OnClickListener {
    final DevRenderInfoActivity activity;

    RenderInfoFinishListener(DevRenderInfoActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
