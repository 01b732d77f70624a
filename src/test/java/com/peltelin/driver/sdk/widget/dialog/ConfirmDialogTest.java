package com.peltelin.driver.sdk.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.peltelin.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void buttonsCallBackAndTheCallbackDismisses() {
        StringBuilder answers = new StringBuilder();
        ConfirmDialog dialog = new ConfirmDialog(RuntimeEnvironment.getApplication());
        dialog.show("Clock wrong", false, new DialogCallback() {
            @Override
            public void submit() {
                answers.append("submit;");
            }

            @Override
            public void cancel() {
                answers.append("cancel;");
                dialog.dismiss();
            }
        });
        Dialog shown = ShadowDialog.getLatestDialog();

        shown.findViewById(R.id.confirm_dialog_submit).performClick();
        shown.findViewById(R.id.confirm_dialog_cancel).performClick();

        assertEquals("submit;cancel;", answers.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutCancelTextOnlySubmitShows() {
        new ConfirmDialog(RuntimeEnvironment.getApplication()).show("Mock location", "Close it", null);
        Dialog shown = ShadowDialog.getLatestDialog();

        assertEquals(View.GONE, shown.findViewById(R.id.confirm_dialog_cancel).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.confirm_dialog_submit).getVisibility());
    }
}
