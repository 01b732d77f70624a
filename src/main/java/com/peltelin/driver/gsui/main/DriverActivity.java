/*
 * Shows the person center screen as its own activity that slides in from the right and slides back
 * out when it finishes, with a PersonCenterFragment placed in its layout.
 */
package com.peltelin.driver.gsui.main;

import android.os.Bundle;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.gsui.main.personcenter.PersonCenterFragment;

public class DriverActivity extends RawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.driver_sdk_slide_in_from_right,R.anim.slide_hold);
        useDefaultLayout = false;
        setContentView(R.layout.activity_person_center);
        PersonCenterFragment fragment = new PersonCenterFragment();
        // A new PersonCenterFragment is created on every onCreate and is passed, with the
        // person_center_content container id, to the fragment manager call chain.
        getSupportFragmentManager().beginTransaction().add(R.id.person_center_content,fragment).commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the exit slide pairs with the slide_hold used on
        // entry.
        overridePendingTransition(R.anim.slide_hold,R.anim.driver_sdk_slide_out_to_right);
    }
}
