/*
 * Set on GetOffFragment's focused root view. Any event other than the back-key release returns
 * false and goes on to normal key handling.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

import android.view.KeyEvent;
import android.view.View;

class GetOffKeyListener implements View.OnKeyListener {
   final GetOffFragment fragment;

   GetOffKeyListener(GetOffFragment fragment) {
      this.fragment = fragment;
   }

   // Consumes the release of the back key
   @Override
   public boolean onKey(View v, int keyCode, KeyEvent event) {
     return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;

   }
}
