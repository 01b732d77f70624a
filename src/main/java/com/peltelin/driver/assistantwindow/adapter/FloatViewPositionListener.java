package com.peltelin.driver.assistantwindow.adapter;

/**
 * Links a dragged FloatView to its adapter. Positions are read from the adapter's
 * LocationSaveTask, and each change moves the window immediately, while storage is written only
 * after the save delay.
 */
class FloatViewPositionListener implements FloatView.Host {

    final FloatWindowAdapter adapter;

    FloatViewPositionListener(FloatWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getX() {
        return adapter.locationTask.getX();
    }

    @Override
    public int getY() {
        return adapter.locationTask.getY();
    }

    @Override
    public void moveTo(int x, int y) {
        adapter.updateLayoutPosition(x, y);
        adapter.locationTask.save(x, y);
    }
}
