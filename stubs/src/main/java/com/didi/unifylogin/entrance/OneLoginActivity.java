/*
 * Stand-in for the sign-in screen of the maker's sign-in SDK (com.didi.unifylogin), a plain host:
 * a phone number field and a button that signs the number in through chengjimogdoukel, and the
 * one-key choice, which opens the one-key sign-in screen.
 */
package com.didi.unifylogin.entrance;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.didi.unifylogin.api.LoginApi;
import com.didi.unifylogin.api.chengjimogdoukel;
import com.didi.unifylogin.view.OneKeyLoginFragment;

public class OneLoginActivity extends FragmentActivity {

    private EditText phoneInput;
    private Button signInButton;
    private Button oneKeyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phoneInput = new EditText(this);
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneInput.setText(LoginApi.getInstance().getPhone());
        signInButton = new Button(this);
        signInButton.setText(android.R.string.ok);
        signInButton.setOnClickListener(v -> {
            String phone = phoneInput.getText().toString().trim();
            if (phone.isEmpty()) {
                return;
            }
            signInButton.setEnabled(false);
            chengjimogdoukel.chengjimxylmexph().signIn(this, phone, (success, message) -> {
                signInButton.setEnabled(true);
                if (!success && message != null && !message.isEmpty()) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
            });
        });
        oneKeyButton = new Button(this);
        oneKeyButton.setText(com.didi.one.unifylogin.login.R.string.login_unify_one_key_title);
        oneKeyButton.setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OneKeyLoginFragment()).addToBackStack(null).commit());
        layout.addView(phoneInput);
        layout.addView(signInButton);
        layout.addView(oneKeyButton);
        setContentView(layout);
    }
}
