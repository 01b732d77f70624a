/*
 * Abstract dialog fragment that shows one intercept page described by an NInterceptPageInfo.
 * Callers first call show(info, ...) to store the page and timing as arguments, then
 * show(activity), which pushes the instance onto the static pageStack shared by all pages and
 * hands it to DialogManager; onCreateView reads the arguments back and prepares the countdown.
 * Closing runs through dismissFromStack, which truly dismisses only the top page plus
 * already-closing pages beneath it and merely hides lower ones. Button clicks store type, scheme
 * and key in fields, so the result is reported at once or, when resumePending is set, from
 * onResume.
 */
package com.peltelin.driver.ui.intercept;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.core.tts.api.TtsApiProxy;
import com.peltelin.driver.R;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.sdk.util.CountdownTimer;
import com.peltelin.driver.sdk.util.DialogManager;
import com.peltelin.driver.sdk.util.StringUtils;

import java.util.Stack;

/**
 * 异常提示基类
 */
public abstract class BaseInterceptDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    protected ResultListener resultListener;
    protected PauseListener pauseListener;
    protected OnDismissCallback dismissListener;
    protected FragmentAttachListener attachListener;

    protected static final int MILLIS_PER_SECOND = 1000;
    protected NInterceptPageInfo pageInfo;
    protected static final String COUNTDOWN_PLACEHOLDER = "%s";

    protected int countdownValue;
    protected CountdownTimer countdownTimer;

    protected static final String ARG_PAGE_INFO = "intent_intercept_page_info";
    protected static final String ARG_SHOW_TIME = "intent_intercept_page_show_time";
    protected static final String ARG_CLOSE_ON_TIME_END = "intent_intercept_page_show_time_end_close";
    protected static final String ARG_CANCEL_ON_TOUCH_OUTSIDE = "intent_intercept_page_canceled_on_touch_outside";

    /**
     * Type of the last clicked button. It starts at 2, the same value closeWithResult reports, and
     * type 3 keeps the page open instead of dismissing it.
     */
    protected int buttonType = 2;
    protected int schemeType = 0;
    protected String buttonKey;
    /**
     * Set once the page has asked to close or its dialog was dismissed; dismissFromStack pops a
     * page lying below the top only after this is true.
     */
    private boolean closing;
    /**
     * Set when stack unwinding has dismissed this page, so onDestroyView does not run
     * dismissFromStack again and the page is not hidden afterwards.
     */
    private boolean dismissed;
    /**
     * Guarantees OnDismissCallback fires at most once, even if onDismiss is delivered repeatedly.
     */
    private boolean dismissCallbackInvoked;

    /**
     * Whether the page closes itself with a result when the countdown ends; if false, the
     * countdown text is cleared instead.
     */
    boolean closeOnTimeEnd = true;
    protected int showTimeMillis;

    protected boolean cancelOnTouchOutside;
    /**
     * Static stack of shown pages, shared by every instance; the top entry is the page allowed to
     * dismiss itself, and null entries are skipped.
     */
    protected static Stack<BaseInterceptDialogFragment> pageStack = new Stack<>();
    private String tag;

    {
        // Tag used for the DialogManager show and remove calls, taken from the creation time in
        // milliseconds.
        tag = String.valueOf(System.currentTimeMillis());
    }

    public String getPageTag() {
        return tag;
    }

    /**
     * When true, a button's result is held back at click time and delivered in onResume instead;
     * onPause then notifies pauseListener.
     */
    protected boolean resumePending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // show(info, ...) stores the flag as an argument; setCancelOnTouchOutside sets it directly.
        if (getArguments() != null) {
            cancelOnTouchOutside = getArguments().getBoolean(ARG_CANCEL_ON_TOUCH_OUTSIDE, cancelOnTouchOutside);
        }
        setCancelable(cancelOnTouchOutside);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View contentView = createContentView(inflater, container);
        initViews(contentView);

        Bundle arg = getArguments();

        // The instanceof check also rejects a missing value, so a page shown without show(info,
        // ...) keeps pageInfo null, gets no countdown and speaks nothing.
        if (arg != null && arg.getSerializable(ARG_PAGE_INFO) != null && arg.getSerializable(ARG_PAGE_INFO) instanceof NInterceptPageInfo) {
            pageInfo = (NInterceptPageInfo) arg.getSerializable(ARG_PAGE_INFO);
            // Show time is passed in seconds; for example 5 becomes 5000 ms.
            showTimeMillis = arg.getInt(ARG_SHOW_TIME, 0) * MILLIS_PER_SECOND;
            closeOnTimeEnd = arg.getBoolean(ARG_CLOSE_ON_TIME_END);
            setupCountdown();
        }

        return contentView;
    }

    /**
     * 创建主体视图
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    /**
     * 初始化弹窗中的各个视图（渲染UI）
     * 实现类必须要实现此方法，以确保对应的视图得到渲染
     *
     * @param layout 根视图，初始化时，有可能用到
     */
    protected abstract void initViews(View layout);


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageInfo != null && !StringUtils.isEmpty(pageInfo.tts)) {
            // Speaks the page's tts text once the view exists; skipped when the page has none.
            TtsApiProxy.getInstance().speak(pageInfo.tts, 0);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isAdded()) {
            if (attachListener != null) {
                // The cast lets overload resolution pick the listener method for
                // InterceptDialogFragment when this page is one.
                if (this instanceof InterceptDialogFragment) {
                    attachListener.onFragmentAttached((InterceptDialogFragment) this);
                } else {
                    attachListener.onFragmentAttached(this);
                }
            }
        }
    }

    /**
     * 此处，子类可以根据情况做一些特殊处理
     */
    protected void setupCountdown() {
        // 显示倒计时
        if (showTimeMillis > 0) {
            String content = String.valueOf(showTimeMillis / MILLIS_PER_SECOND);
            updateCountdownText(content);
            // 创建倒计时
            countdownTimer = new PageCountdownTimer(this, showTimeMillis, MILLIS_PER_SECOND);
        } else {
            // 对于不需要倒计时的异常页面，去掉标题里的 %s
            if (pageInfo != null && !StringUtils.isEmpty(pageInfo.title) &&
                    pageInfo.title.contains(COUNTDOWN_PLACEHOLDER)) {
                // Without a countdown the placeholder would stay visible, so a title such as
                // Closing in %s loses the %s and ends after Closing in.
                pageInfo.title = pageInfo.title.replace(COUNTDOWN_PLACEHOLDER, "");
            }
        }
    }

    /**
     * Subclasses render countdown text here; on each pulse it receives the remaining whole
     * seconds, and it receives an empty string when the countdown ends without closing.
     */
    public abstract void updateCountdownText(final String content);

    /**
     * The countdown built in setupCountdown does not run until this is called; with no show time
     * there is no timer and this does nothing.
     */
    public void startTimer() {
        if (countdownTimer != null) {
            countdownTimer.start();
        }
    }

    public void stopTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels any running countdown and drops it before the fragment is destroyed, so a later
        // startTimer does nothing.
        stopTimer();
        countdownTimer = null;
        super.onDestroy();
    }

    /**
     * 倒计时记录的值，换算为秒
     */
    public int getCountdownSeconds() {
        return (countdownValue / 1000);
    }

    /**
     * 将按钮内容绑定入视图中
     */
    protected boolean bindButton(TextView buttonTextView, NInterceptPageInfo.InterceptPageButton button) {
        // Returns false and leaves the view untouched when either the view or the button data is
        // missing.
        if (buttonTextView == null || button == null) {
            return false;
        }

        // Empty button text keeps whatever text the view already had.
        if (!StringUtils.isEmpty(button.text)) {
            buttonTextView.setText(button.text);
        }
        if (button.is_highlight) {
            buttonTextView.setBackgroundResource(R.drawable.bg_abnormal_intercept_highlight_button);
        } else {
            buttonTextView.setBackgroundResource(R.drawable.bg_abnormal_intercept_normal_button);
        }
        setButtonClickListener(buttonTextView, button);
        return true;
    }

    /**
     * 为视图添加点击事件
     */
    public final void setButtonClickListener(TextView buttonTextView, final NInterceptPageInfo.InterceptPageButton button) {
        if (buttonTextView == null || button == null) {
            return;
        }

        // Each call replaces the view's previous listener, so rebinding a view to another button
        // switches its action.
        buttonTextView.setOnClickListener(new ButtonClickListener(this, button));

    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }


    public void setAttachListener(FragmentAttachListener l) {
        this.attachListener = l;
    }

    public void setPauseListener(PauseListener l) {
        pauseListener = l;
    }

    /**
     * 设置一个弹窗消失回调
     */
    public void setDismissListener(OnDismissCallback l) {
        this.dismissListener = l;
    }

    /**
     * 显示页面
     */
    public void show(NInterceptPageInfo info) {
        show(info, 0);
    }


    /**
     * 显示页面
     */
    public void show(NInterceptPageInfo info, int getShowTime) {
        show(info, getShowTime, false);
    }

    /**
     * 显示页面
     */
    public void show(NInterceptPageInfo info, int getShowTime, boolean cancelOnTouchOutside) {
        show(info, getShowTime, cancelOnTouchOutside, true);
    }

    /**
     * 显示页面
     */
    public void show(NInterceptPageInfo info, int getShowTime, boolean cancelOnTouchOutside, boolean closeOnTimeEnd) {
        // The shorter overloads default to no show time, no cancel on outside touch and closing
        // when the time ends. This only stores arguments, which onCreateView reads back, and shows
        // nothing; show(activity) must follow.
        Bundle arg = new Bundle();
        arg.putSerializable(ARG_PAGE_INFO, info);
        arg.putInt(ARG_SHOW_TIME, getShowTime);
        arg.putBoolean(ARG_CLOSE_ON_TIME_END, closeOnTimeEnd);
        arg.putBoolean(ARG_CANCEL_ON_TOUCH_OUTSIDE, cancelOnTouchOutside);
        setArguments(arg);
    }

    /**
     * 显示弹出窗
     *
     * @param activity 页面上下文
     */
    public void show(FragmentActivity activity) {
        // A missing or finishing activity is ignored, so the page is neither pushed onto the stack
        // nor shown.
        if (activity != null && !activity.isFinishing()) {
            // Pushed before showing, so the new page becomes the top that dismissFromStack may
            // close.
            pageStack.add(this);
            DialogManager.getInstance().show(activity.getSupportFragmentManager(), tag, this);
        }
    }

    /**
     * （用作按钮点击事件）
     * 通知用户点击了关闭某个异常提示弹窗
     */
    public void closeWithResult() {
        // Removes the page first, then reports result type 2 with scheme type 0 and no key.
        dismissFromStack();
        if (resultListener != null) {
            resultListener.onResult(2, 0, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Covers views destroyed without stack unwinding, so the page still leaves pageStack;
        // skipped when unwinding has already dismissed it.
        if (!dismissed) {
            dismissFromStack();
        }
    }

    public void dismissFromStack() {
        // Marks this page so that, if it sits below the top, it is removed when the pages above it
        // close.
        closing = true;
        // Null entries at the top are dropped first, so the top check sees a real page.
        while (pageStack.size() > 0 && pageStack.peek() == null) {
            pageStack.pop();
        }
        if (pageStack.size() > 0) {
            // Only the top page closes for real. For stack A, B with B on top, A.dismissFromStack
            // just hides A; a later B.dismissFromStack pops B and then A, because A is already
            // closing, and dismisses both.
            if (pageStack.peek() == this) {
                while (pageStack.size() > 0 && (pageStack.peek() == null || pageStack.peek().closing)) {
                    BaseInterceptDialogFragment nextPage = pageStack.pop();
                    if (nextPage != null) {
                        String tag = nextPage.tag;
                        String content = nextPage.pageInfo == null ? null : nextPage.pageInfo.title;
                        if (nextPage.getDialog() != null) {
                            nextPage.getDialog().dismiss();
                        }
                        // Lets the popped page's own onDestroyView skip dismissFromStack.
                        nextPage.dismissed = true;
                        DialogManager.getInstance().remove(nextPage, tag);
                    }
                }
            } else {
                // A page below the top stays on the stack, hidden, until unwinding from above
                // reaches it.
                if (!dismissed && getDialog() != null) {
                    getDialog().hide();
                }
            }
        } else {
            // With an empty stack this page is not tracked, so it is only removed from
            // DialogManager.
            DialogManager.getInstance().remove(this, tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before acting, so the deferred result is delivered only once; type 3
        // reports its result without closing the page.
        if (resumePending) {
            resumePending = false;
            if (buttonType != 3) {
                dismissFromStack();
            }
            if (resultListener != null) {
                resultListener.onResult(buttonType, schemeType, buttonKey);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Notifies pauseListener only when a deferred result will close the page on return.
        if (resumePending && buttonType != 3 && pauseListener != null) {
            pauseListener.onPaused();
        }
    }


    /**
     * 设置点击空白处是否可以关闭异常提示UI
     *
     * @param canceledOnTouchOutside 状态
     */
    public void setCancelOnTouchOutside(boolean canceledOnTouchOutside) {
        cancelOnTouchOutside = canceledOnTouchOutside;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Back is always consumed, so by default it never closes the page; it closes with a result
        // only when outside cancel is allowed.
        if (i == KeyEvent.KEYCODE_BACK) {
            if (cancelOnTouchOutside) {
                closeWithResult();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dismissing by any route marks the page as closing, so later stack unwinding pops it.
        closing = true;

        if (dismissListener != null && !dismissCallbackInvoked) {
            dismissCallbackInvoked = true;
            dismissListener.onDismissed();
            // Dropped after firing, so the callback and anything it references are released.
            dismissListener = null;
        }
    }

    /**
     * 弹窗消失回调，只回调一次
     */
    public interface OnDismissCallback {
        void onDismissed();
    }

    public interface PauseListener {
        /**
         * 在有待处理的跳转结果时页面进入 onPause，调用此方法
         */
        void onPaused();
    }

    public interface ResultListener {

        /**
         * 当该用户已经执行完毕某个可执行动作的时候，会调用本方法
         *
         * @param resultType      结果类型
         * @param scheme_type     页面跳转类型
         * @param scheme_extra    按钮key
         */
        void onResult(@NInterceptPageInfo.ButtonType int resultType, @NInterceptPageInfo.SchemeType int scheme_type, String scheme_extra);
    }
}
