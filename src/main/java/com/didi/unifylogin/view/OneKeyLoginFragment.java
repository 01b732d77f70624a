/*
 * The one-key sign-in screen: the device's number signs in through the carrier's one-key token.
 * It shows the sign-in SDK's agreements, asks ThirdPartyPresenter for the token on confirm, and
 * shows what the presenter reports: tips, toasts, the other-way dialog and state moves (phone
 * input goes back to the phone screen; binding the phone opens OneKeyBindFragment).
 */
package com.didi.unifylogin.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.didi.one.unifylogin.login.R;
import com.didi.unifylogin.api.chengjimogdoukel;
import com.didi.unifylogin.api.chengjizcocqdp;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.presenter.ThirdPartyPresenter;
import com.didi.unifylogin.base.view.contract.LoginView;
import com.didi.unifylogin.onekey.OneKeyThirdParty;
import com.didi.unifylogin.utils.LoginState;

/**
 * Every view is built in code rather than inflated from a layout, and the fragment serves as the
 * LoginView that its ThirdPartyPresenter drives.
 */
public class OneKeyLoginFragment extends Fragment implements LoginView {

    protected LoginTitleBar titleBar;
    protected View mBottomView;
    protected TextView mNewProblemWay;
    protected ImageView mProblemIcon;
    protected TextView mNewPhoneWay;
    protected TextView mErrorTip;
    protected TextView mLaw;
    protected LoginConfirmButton confirmButton;
    protected FragmentMessenger messenger = new FragmentMessenger();
    /**
     * Set only in onCreateView, so it is null until the view exists; the confirm button's click
     * handlers read it at click time.
     */
    ThirdPartyPresenter<OneKeyLoginFragment> presenter;
    /**
     * One instance per fragment, handed to the presenter through getThirdParty.
     */
    private final OneKeyThirdParty thirdParty = new OneKeyThirdParty();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is made first, and updateView must follow initView because it writes into
        // the views that initView creates.
        presenter = new ThirdPartyPresenter<>(this, requireActivity());
        View view = initView(inflater, container);
        updateView();
        initListener();
        return view;
    }

    public View initView(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root takes taps on its empty space, so they do not fall through to views
        // behind this screen.
        root.setClickable(true);
        titleBar = new LoginTitleBar(requireContext());
        mErrorTip = new TextView(requireContext());
        mLaw = new TextView(requireContext());
        confirmButton = new LoginConfirmButton(requireContext());
        mNewPhoneWay = new TextView(requireContext());
        LinearLayout bottom = new LinearLayout(requireContext());
        mProblemIcon = new ImageView(requireContext());
        mProblemIcon.setImageResource(android.R.drawable.ic_menu_help);
        mNewProblemWay = new TextView(requireContext());
        bottom.addView(mProblemIcon);
        bottom.addView(mNewProblemWay);
        // Holds the bottom row made of the help icon and the problem text.
        mBottomView = bottom;
        root.addView(titleBar);
        root.addView(mErrorTip);
        root.addView(mLaw);
        root.addView(confirmButton);
        root.addView(mNewPhoneWay);
        root.addView(bottom);
        return root;
    }

    public void updateView() {
        titleBar.setLogoShow(true);
        titleBar.setTitle(getString(R.string.login_unify_one_key_title));
        confirmButton.setBtnText(getString(R.string.login_unify_one_key_btn_text));
        mNewPhoneWay.setText(getString(R.string.login_unify_one_key_other_phone));
        mNewProblemWay.setText(getString(R.string.login_unify_one_key_problem));
        // Each build resets the shared messenger state: not binding, and the login scene stored in
        // LoginStore for the presenters.
        messenger.bindMode = false;
        messenger.setScene(LoginScene.SCENE_LOGIN);
        // The carrier's clause comes first and the SDK's agreements are appended after it before
        // the text is shown.
        SpannableStringBuilder law = new SpannableStringBuilder(getString(R.string.login_unify_one_key_carrier_clause));
        setOtherClause(law);
        mLaw.setText(law);
    }

    /** Adds the agreements the sign-in SDK was given after the carrier's own clause. */
    public void setOtherClause(SpannableStringBuilder textSpannedLaw) {
        // A null builder is left alone, and nothing is appended.
        if (textSpannedLaw == null) {
            return;
        }
        for (chengjizcocqdp.chengjimxylmexph_2 privacy : chengjimogdoukel.chengjiuwrfsse().getPrivacies()) {
            // A space goes in only when the builder already has text; with the clause "C" and
            // labels "A" and "B" this gives "C A B", and with an empty clause it gives "A B".
            textSpannedLaw.append(textSpannedLaw.length() > 0 ? " " : "").append(privacy.label);
        }
    }

    public void initListener() {
        // Does the same as ConfirmListener: it asks the presenter for the one-key token.
        confirmButton.setOnClickListener(v -> presenter.requestThirdPartyToken());
        // Goes through goToState, which pops back to the previous screen.
        mNewPhoneWay.setOnClickListener(v -> goToState(LoginState.STATE_INPUT_PHONE));
    }

    public LoginState getNowState() {
        // goToState compares this value with STATE_THIRD_ONE_KEY_BIND, so with STATE_ONE_KEY a
        // request to bind the phone opens the bind screen.
        return LoginState.STATE_ONE_KEY;
    }

    @Override
    public void showErrorTip(String tip) {
        mErrorTip.setText(tip);
    }

    @Override
    public void showToast(int resId) {
        // The argument is a string resource id, not text.
        Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDialog(String title, String message, String positive, String negative,
            View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // Each button calls its listener with a null View, so neither listener may rely on its
        // argument.
        new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> positiveListener.onClick(null))
                .setNegativeButton(negative, (dialog, which) -> negativeListener.onClick(null))
                .show();
    }

    @Override
    public OneKeyThirdParty getThirdParty() {
        return thirdParty;
    }

    @Override
    public void goToState(LoginState state) {
        if (state == LoginState.STATE_INPUT_PHONE) {
            // Pops only the top back-stack entry, which returns to the screen that opened this
            // one.
            getParentFragmentManager().popBackStack();
        } else if (state == LoginState.STATE_BIND_THIRD_PHONE && getNowState() != LoginState.STATE_THIRD_ONE_KEY_BIND) {
            // The bind screen replaces this one in the same container, and the back-stack entry
            // lets Back return here; any other state is ignored.
            getParentFragmentManager().beginTransaction().replace(getId(), new OneKeyBindFragment())
                    .addToBackStack(null).commit();
        }
    }

    @Override
    public void onFinish(int resultCode) {
        // -1 ends the one-key flow without a sign-in: back to the phone screen.
        if (resultCode == -1) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent's back
            // stack.
            getParentFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            // Any other code lands here, for example RESULT_FIRST_USER (1) from onActionsLoaded:
            // the activity reports RESULT_OK and closes.
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }
}
