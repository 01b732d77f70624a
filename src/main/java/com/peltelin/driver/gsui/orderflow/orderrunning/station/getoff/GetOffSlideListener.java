/*
 * Forwards a completed slide on the bottom slider to the fragment, which then starts finishing the
 * order through its presenter.
 */
package com.peltelin.driver.gsui.orderflow.orderrunning.station.getoff;

import com.peltelin.driver.ui.slide.listener.SlideListener;

class GetOffSlideListener implements SlideListener {
   final GetOffFragment fragment;

   GetOffSlideListener(GetOffFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSlide() {
      this.fragment.onSlideFinished();
   }
}
