/*
 * Screen where the driver types an ID card number, plus a local broadcast channel that reports the
 * outcome to whoever opened it. Callers open it through start, which packs driver id, token, phone
 * and a login flag into the intent, and they listen with register and unregister. The activity
 * answers through sendResult, whose boolean travels in EXTRA_LOGIN_RESULT_FLAG and is read back
 * with getLoginResult. A ValidateIdCardTextWatcher added in onCreate reads the activity's input
 * and button fields directly, so both fields must be assigned before the watcher is attached.
 */
package com.peltelin.driver.login.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peltelin.driver.R;
import com.peltelin.driver.gsui.base.RawActivity;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.peltelin.driver.sdk.DriverApplication;
import com.peltelin.driver.sdk.util.StringUtils;
import com.peltelin.driver.util.TextLogUtils;

public class ValidateIdCardActivity extends RawActivity implements View.OnClickListener {

    public static final String EXTRA_PHONE = "phone";

    public static final String EXTRA_LOGIN_RESULT_FLAG = "login_result_flag";
    //is开启登录流程
    public static final String EXTRA_IS_FOR_LOGIN = "is_for_login";

    public static final String EXTRA_TOKEN = "token";

    // Broadcast action carrying the ID card check result
    public static final String ACTION_DELIVER_ID_CARD_CHECK_RESULT = "action_deliver_id_card_check_result";

    public static final String EXTRA_DRIVER_ID = "driver_id";

    private static final int SMALL_TEXT_SIZE = 20;
    private static final int LARGE_TEXT_SIZE = 24;

    /**
     * Package-private so ValidateIdCardTextWatcher can read the text and resize it; assigned in
     * onCreate.
     */
    EditText idNumberInput;

    /**
     * Its selected state is true while the input is empty, and both onCreate and the watcher set
     * it by that rule.
     */
    View nextButton;



    public static void start(Context context, String did, String token, String phone, boolean forLogin) {
        // A null context falls back to the application context, so the screen can still be opened
        // without a caller context.
        if (context == null) {
            context = DriverApplication.getAppContext();
        }
        Intent intent = new Intent(context, ValidateIdCardActivity.class);
        intent.putExtra(EXTRA_DRIVER_ID, did);
        intent.putExtra(EXTRA_TOKEN, token);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_IS_FOR_LOGIN,forLogin);
        // Starting an activity from a non-Activity context, such as the application context above,
        // requires FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Registers a receiver for the ID card check result.
     *
     * @param receiver receiver
     */
    public static void register(BroadcastReceiver receiver) {
        // Uses the application context so that register, unregister and sendResult all reach the
        // same LocalBroadcastManager instance, whichever component calls them; intents sent this
        // way stay inside the app process.
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext())
                .registerReceiver(receiver, new IntentFilter(ACTION_DELIVER_ID_CARD_CHECK_RESULT));
    }

    /**
     * Unregisters a receiver for the ID card check result.
     *
     * @param receiver receiver
     */
    public static void unregister(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext())
                .unregisterReceiver(receiver);
    }

    /**
     * Reads the login result flag.
     *
     * @param data Intent
     * @return the login result flag, false if absent
     */
    public static boolean getLoginResult(Intent data) {
        // A missing extra reads as false, which is the same value the screen sends on back or
        // cancel.
        return data.getBooleanExtra(EXTRA_LOGIN_RESULT_FLAG, false);
    }

    private void sendResult(boolean result) {
        Intent intent = new Intent(ACTION_DELIVER_ID_CARD_CHECK_RESULT);
        intent.putExtra(EXTRA_LOGIN_RESULT_FLAG, result);
        LocalBroadcastManager.getInstance(DriverApplication.getAppContext()).sendBroadcast(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        useDefaultLayout = false;
        statusBarStyle = new BaseRawActivity.StatusBarStyle.Builder()
                .setEnabled(true)
                .setShowBar(true)
                .setLightStatusIcon(false)
                .build();
        setContentView(R.layout.activity_validate_id_card);
        findViewById(R.id.iv_back).setOnClickListener(this);
        idNumberInput = findViewById(R.id.et_id_num);
        nextButton = findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
        idNumberInput.addTextChangedListener(new ValidateIdCardTextWatcher(this));
        // Sets the initial selected state before any typing; with the empty starting field this is
        // true.
        nextButton.setSelected(StringUtils.isEmpty(idNumberInput.getText().toString()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the screen is already finishing when listeners receive false; the
        // back icon in onClick sends the same result.
        sendResult(false);
    }

    @Override
    protected void onDestroy() {
        // Removes the overlay that onClick may have shown before the window goes away.
        dismissOverlay();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            sendResult(false);
            finish();
        } else if (viewId == R.id.tv_next) {
            String idCard = idNumberInput.getText().toString();
            // An empty field makes the click do nothing: no overlay and no broadcast.
            if (StringUtils.isEmpty(idCard)) {
                return;
            }
            TextLogUtils.log("id card entered, length " + idCard.length());


            String did = getIntent().getStringExtra(EXTRA_DRIVER_ID);
            String token = getIntent().getStringExtra(EXTRA_TOKEN);
            String phone = getIntent().getStringExtra(EXTRA_PHONE);
            // When the extra is absent, forLogin defaults to true, unlike the false default in
            // getLoginResult.
            boolean forLogin = getIntent().getBooleanExtra(EXTRA_IS_FOR_LOGIN, true);

            // Without a token the click stops here and no overlay is shown.
            if (StringUtils.isEmpty(token)) {
                return;
            }
            showOverlay();
        }
    }
}
