/*
 * Shows a back bar on app screens when the app was opened by a "rebound" link that carries a
 * return URL and a label, and opens that URL in the named package when the bar is tapped.
 * parseIntent fills the shared singleton state from the link, and init registers a lifecycle
 * callback and stores the host's NavCallback. onActivityShown and onViewShown then ask needsAttach
 * or needsDetach whether to add or remove the bar in a container. The NavCallback supplies the
 * layout for a style and finds its label, so without it no bar is ever inflated. The bar is always
 * found again by the id nav_back_layout.
 */
package com.peltelin.driver.sdk.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;
import com.peltelin.driver.R;
import com.peltelin.driver.sdk.BaseRawActivity;
import com.didi.sdk.tools.utils.ThreadUtils;

import java.util.HashMap;

/**
 * 导航返回管理器
 */
public final class NavBackManager {

    public static final int STYLE_TOP = 1;
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile NavBackManager instance;
    private static final String HOST_REBOUND = "rebound";
    /**
     * Set to true only by parseIntent, and only when both backUrl and backText are non-empty; only
     * reset sets it back to false.
     */
    private boolean enabled = false;
    private String backText = "";
    
    /**
     * Set to true after a bar has been added to any container. It lets needsAttach skip the view
     * search on first use, and it lets needsDetach skip containers when no bar was ever shown.
     */
    private boolean navAttached = false;
    /**
     * -1 means no style was given. resolveLayoutId and findTextView pass this value to the
     * callback, and findTextView gives up on -1.
     */
    private int style = -1;
    private String backUrl = "";
    private String packageName = "";
    private NavCallback callback;
    private BackClickListener clickListener = new BackClickListener();
    /**
     * Only the presence of a key counts; the Boolean values are never read.
     */
    private HashMap<String, Boolean> skipActivities = new HashMap<>();

    private NavBackManager() {
        skipActivities.put("StartActivity", true);
    }

    public static NavBackManager getInstance() {
        if (instance == null) {
            synchronized (NavBackManager.class) {
                if (instance == null) {
                    instance = new NavBackManager();
                }
            }
        }
        return instance;
    }

    /**
     * The callback is stored only when app is non-null. Each call registers one more lifecycle
     * callback.
     */
    public void init(Application app, NavCallback callback) {
        if (null != app) {
            app.registerActivityLifecycleCallbacks(new NavLifecycleCallback(this));
            this.callback = callback;
        }
    }

    /**
     * Clears the link state but not navAttached, and removes no bar. A bar that is already shown
     * is removed later by needsDetach, the next time its screen or view is reported.
     */
    public void reset() {
        enabled =false;
        backText = "";
        style = -1;
        backUrl = "";
        packageName = "";
    }

    public void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String host = uri.getHost();
        // Links with any other host leave the state unchanged, so an earlier rebound stays active.
        if (TextUtils.isEmpty(host) || !host.equals(HOST_REBOUND)) {
            return;
        }
        backUrl = uri.getQueryParameter("backUrl");
        backText = uri.getQueryParameter("backText");
        packageName = uri.getQueryParameter("packageName");
        
        String styleStr = uri.getQueryParameter("style");
        // Any other style value leaves style as it was, which is -1 after reset.
        if ("1".equals(styleStr)) {
            style = STYLE_TOP;
        }

        // packageName is not required to enable the bar, but openBackUrl does nothing without it,
        // so the bar would show and ignore taps.
        if (!TextUtils.isEmpty(backUrl) && !TextUtils.isEmpty(backText)) {
            enabled = true;
        }
    }

    /**
     * Returns true when the bar is enabled and the container has no bar yet. Before the first
     * attach it returns true without searching, and addNavBar repeats the hasNavView check anyway.
     * With a null parent, the activity's content view is searched instead.
     */
    private boolean needsAttach(Activity activity, ViewGroup parent){
        if (!enabled || activity == null) {
            return false;
        }
        if (!navAttached) {
            return true;
        }
        if (parent != null) {
            return !hasNavView(parent);
        }
        ViewGroup view = activity.findViewById(android.R.id.content);
        if (view != null && !hasNavView(view)) {
            return true;
        }
        return false;
    }
    
    /**
     * The mirror of needsAttach. It returns true only when the bar is disabled, a bar was attached
     * at some point, and the given container, or else the content view, still holds one.
     */
    private boolean needsDetach(Activity activity, ViewGroup parent) {
        if (enabled || activity == null) {
            return false;
        }
        if (!navAttached) {
            return false;
        }
        if (parent != null) {
            return hasNavView(parent);
        }
        ViewGroup view = activity.findViewById(android.R.id.content);
        if (view != null && hasNavView(view)) {
            return true;
        }
        return false;
    }

    public void onActivityShown(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activity.getClass() == null) {
            return;
        }
        String simpleClassName = activity.getClass().getSimpleName();
        if (TextUtils.isEmpty(simpleClassName)) {
            return;
        }
        if(isSkipped(simpleClassName)){
            return;
        }
        ViewGroup view = activity.findViewById(android.R.id.content);
        if (view == null) {
            return;
        }
        // needsAttach requires enabled and needsDetach requires it unset, so at most one branch
        // can run for a screen.
        if(needsAttach(activity, null)){
            addNavBar(activity, view);
        } else if (needsDetach(activity, null)) {
            removeNavView(view);
        }
    }

    private boolean isSkipped(String key){
        return skipActivities.containsKey(key);
    }

    /**
     * className is matched against the skip keys as given, so callers must pass a simple class
     * name such as "StartActivity" for skipping to apply.
     */
    public void onViewShown(String className, View view, Activity activity) {
        if (view == null || activity == null || TextUtils.isEmpty(className)) {
            return;
        }
        // Only a ViewGroup can hold the bar.
        if(!(view instanceof ViewGroup)){
            return;
        }
        if(isSkipped(className)){
            return;
        }
        ViewGroup parent = (ViewGroup) view;
        if(needsAttach(activity, parent)){
            addNavBar(activity, parent);
        } else if (needsDetach(activity, parent)) {
            removeNavView(parent);
        }
    }

    private void addNavBar(Activity activity, ViewGroup parent){
        if (hasNavView(parent)) {
            return;
        }
        // A null view here means no callback, a style the callback maps to -1, or no inflater. In
        // each case nothing is added.
        View navView = inflateNav(resolveLayoutId(style), activity);
        if (navView == null) {
            return;
        }
        addNavView(parent, navView);
        // The label is set after insertion because findTextView searches the parent, which only
        // contains the bar's TextView once the bar has been added.
        setBackText(parent);
        setClickListener(navView);
    }

    private void removeNavView(ViewGroup parent) {
        if (hasNavView(parent)) {
            removeViewById(parent, R.id.nav_back_layout);
        }
    }

    /**
     * Re-posts the activity's pending runnable with a delay read from an integer resource plus 500
     * ms. The runnable is removed first so it never runs twice.
     */
    public void scheduleBringToFront(Activity activity,int delayResId){
        if (activity == null || delayResId == -1 || !enabled) {
            return;
        }
        long delay = getIntegerRes(activity, delayResId);
        if (delay == -1) {
            return;
        }
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity rawActivity = ((BaseRawActivity) activity);
            Runnable runnable = rawActivity.getPendingRunnable();
            if (runnable != null) {
                ThreadUtils.removeCallbacks(runnable);
                // For example, a resource value of 300 posts the runnable 800 ms from now.
                ThreadUtils.postDelayed(runnable, (delay + 500));
            }
        }
    }

    private long getIntegerRes(Activity activity,int delayResId){
        Resources resources = activity.getResources();
        if (resources != null) {
            return resources.getInteger(delayResId);
        }
        return -1;
    }

    public void bringNavToFront(Activity activity){
        if (activity == null || !enabled) {
            return;
        }
        ViewGroup view = activity.findViewById(android.R.id.content);
        if (view == null) {
            return;
        }
        View navView = view.findViewById(R.id.nav_back_layout);
        if (navView != null) {
            try{
                // bringToFront moves the bar to the end of its parent's child list so it is drawn
                // above its siblings; invalidate requests the redraw.
                navView.bringToFront();
                view.invalidate();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }
    private View inflateNav(int layoutId,Activity activity){
        if (layoutId == -1 || activity == null) {
            return null;
        }
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        if (layoutInflater == null) {
            return null;
        }
        // With a null root the XML's root layout params are not applied, so addToFrame and
        // addToRelative supply wrap_content params of their own.
        return layoutInflater.inflate(layoutId, null);
    }

    private int resolveLayoutId(int style){
        if (callback != null) {
            return callback.resolveLayoutId(style);
        }
        return -1;

    }

    /**
     * findViewById can return a bar nested below parent, so the bar is removed from its actual
     * parent rather than from parent.
     */
    private void removeViewById(ViewGroup parent,int resId){
        if (parent == null) {
            return;
        }
        View view = parent.findViewById(resId);
        if (view != null) {
            try {
                ViewGroup group = (ViewGroup) view.getParent();
                if (group != null) {
                    group.removeView(view);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only FrameLayout and RelativeLayout containers get a bar. Any other container is left
     * unchanged and navAttached keeps its value.
     */
    private void addNavView(ViewGroup parent, View navView){
        if (parent instanceof FrameLayout) {
            addToFrame(parent, navView);
            navAttached = true;
        } else if (parent instanceof RelativeLayout) {
            addToRelative(parent, navView);
            navAttached = true;
        }
    }

    private void addToRelative(ViewGroup parent, View navView) {
        RelativeLayout.LayoutParams backLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the bar at the left edge, vertically centred, matching the FrameLayout gravity.
        backLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        backLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        try {
            // The fixed id is what hasNavView, removeNavView and bringNavToFront rely on to find
            // the bar.
            navView.setId(R.id.nav_back_layout);
            parent.addView(navView, backLayoutParams);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addToFrame(ViewGroup parent, View navView) {
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.gravity= Gravity.LEFT | Gravity.CENTER_VERTICAL;
        try {
            navView.setId(R.id.nav_back_layout);
            parent.addView(navView, rlp);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * findViewById also matches the parent itself, so a container whose own id is nav_back_layout
     * counts as having a bar.
     */
    private boolean hasNavView(ViewGroup parent){
        return parent.findViewById(R.id.nav_back_layout) != null;
    }

    private void setClickListener(View navView) {
        navView.setOnClickListener(clickListener);
    }

    private void setBackText(View parent) {
        TextView textView = findTextView(style, parent);
        if (textView != null) {
            textView.setText(backText);
        }
    }

    private TextView findTextView (int style,View content) {
        if (content == null || style == -1) {
            return null;
        }
        if (callback != null) {
            return callback.findTextView(style, content);
        }
        return null;
    }


    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // openBackUrl reads backUrl and packageName when the tap happens, so a later
            // parseIntent changes where an existing bar leads.
            openBackUrl((Activity) v.getContext());
        }
    }

    private void openBackUrl(Activity activity) {
        if (activity == null || TextUtils.isEmpty(backUrl) || TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
            // setPackage limits the target to that package. If it cannot handle the URL,
            // startActivity throws, and the catch only logs the error.
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } catch (Exception e) {
            LoggerFacade.getInstance().info("NavUtils", "dealclick error " + e.getMessage());
        }

    }

    /**
     * Implemented by the host app: resolveLayoutId maps a style to a layout resource id, or -1 for
     * none, and findTextView locates the label inside the given view.
     */
    public interface NavCallback{
        int resolveLayoutId(int style);

        TextView findTextView(int style, View content);
    }
}
