/*
 * One step of DotLoadingView's animation: moves the highlight to the next dot (phase 0 to 3, then
 * round again) and posts itself again while the view is running.
 */
package com.peltelin.driver.gsui.broadorder.ordercard.view;

class DotStepRunnable implements Runnable {
    private static final long STEP_MILLIS = 300L;
    final DotLoadingView view;

    DotStepRunnable(DotLoadingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.isRunning()) {
            return;
        }
        view.setPhase((view.phase + 1) % 4);
        view.handler.postDelayed(this, STEP_MILLIS);
    }
}
