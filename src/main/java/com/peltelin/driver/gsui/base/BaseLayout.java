/*
 * Base class for RelativeLayout widgets that inflate their own content. Every constructor inflates
 * the layout from getLayoutId into this view, keeps its first child as contentView and then
 * calls onContentReady. show and hide switch between VISIBLE and GONE. Background changes go to
 * the inflated content, and release removes the children and drops that reference.
 */
package com.peltelin.driver.gsui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.didi.sdk.foundation.core.logger.api.LoggerFacade;

abstract public class BaseLayout extends RelativeLayout {

    protected View contentView;

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContentView();
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView();
    }

    public BaseLayout(Context context) {
        super(context);
        initContentView();
    }

    private void initContentView() {
        // Runs inside the BaseLayout constructor, before subclass field initializers have run, so
        // getLayoutId and onContentReady overrides must not rely on subclass fields.
        this.setContentView(this.getLayoutId());
        this.onContentReady();
    }

    private void setContentView(int layoutResId) {
        inflate(this.getContext(), layoutResId, this);
        contentView = getChildAt(0);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * 此布局用于加载内容， 在进行 setContentView 之后会执行 onContentReady
     * @return 布局(Layout) 的资源Id
     */
    protected abstract int getLayoutId();

    protected void onContentReady() {
    }

    @Override
    public void setBackgroundResource(int resid) {
        contentView.setBackgroundResource(resid);
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public void release() {
        removeAllViews();
        if (contentView != null) {
            try {
                contentView.setBackgroundResource(0);
            } catch (Exception e) {
                LoggerFacade.getInstance().info("BaseLayout onDestroy exception");
            }
        }
        contentView = null;
    }
}
