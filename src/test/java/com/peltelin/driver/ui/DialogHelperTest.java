package com.peltelin.driver.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltelin.driver.sdk.util.ProgressDialogManager;
import com.peltelin.driver.sdk.widget.dialog.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void dismissAllTakesDownEveryOpenDialog() {
        ConfirmDialog confirm = new ConfirmDialog(RuntimeEnvironment.getApplication());
        confirm.show("Logged out", "OK", null);
        ProgressDialogManager.getInstance().showProgress(RuntimeEnvironment.getApplication(), false, 0);
        assertTrue(confirm.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        DialogHelper.getInstance().dismissAll();

        assertFalse(confirm.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
