/*
 * The intercept page shown as a dialog: header picture, icon, title (the countdown stands in its
 * %s), content, the page's buttons and a close mark. setInfo stores the page, setListener is told
 * the clicked button's type, scheme type and key, and show(activity) puts the page up. A small
 * page (windowSize 1) is a dialog around its content; a large one (windowSize 2) fills the screen.
 */
package com.peltelin.driver.ui.intercept;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.didi.sdk.util.DelayedTaskRunner;
import com.peltelin.driver.R;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.sdk.util.StringUtils;

/**
 * setInfo hands the page to the base class's show, and setListener wraps the caller's listener as
 * the base's result listener. Once the view exists, onViewCreated wires the dialog's keys and
 * outside touches, fills the page from pageInfo, and only then starts the timer. Countdown ticks
 * come back through updateCountdownText and are written into the title. onStart widens the window
 * for large pages.
 */
public class InterceptDialogFragment extends BaseInterceptDialogFragment {

    /**
     * Null until initViews runs; showTitle returns early while it is null.
     */
    InterceptViewHolder holder;
    /**
     * The remaining seconds last given to updateCountdownText; null while no countdown runs.
     */
    private String countdownText;

    public void setInfo(NInterceptPageInfo info) {
        show(info);
    }

    public void setListener(final InterceptDialog.OnButtonClickListener listener) {
        // A null listener is passed on as null rather than wrapped in a method reference.
        setResultListener(listener == null ? null : listener::onClick);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_intercept_dialog, container, false);
    }

    @Override
    protected void initViews(View layout) {
        holder = new InterceptViewHolder(layout);
        // The close mark gets a DismissClickListener bound to this fragment.
        holder.views.closeView.setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is not shown as a dialog, so the dialog settings are
        // skipped then.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(this);
            getDialog().setCanceledOnTouchOutside(cancelOnTouchOutside);
        }
        if (pageInfo != null) {
            showPage(pageInfo);
        }
        // Runs after showPage, so the title and buttons are in place before countdown updates
        // begin.
        startTimer();
    }

    private void showPage(NInterceptPageInfo info) {
        // Writes the title with any countdownText already received.
        showTitle();
        holder.views.contentView.setText(info.content);
        if (!StringUtils.isEmpty(info.icon)) {
            holder.views.imageView.setVisibility(View.VISIBLE);
            new GlideLoadRunnable(this, info.icon).run();
        }
        // The header appears only when the flag is SHOWN and its URL is not empty; otherwise
        // thumbnailView keeps the visibility its layout gives it.
        if (info.show_header == NInterceptPageInfo.ShowHeaderFlag.SHOWN && !StringUtils.isEmpty(info.headerBg)) {
            holder.views.thumbnailView.setVisibility(View.VISIBLE);
            DelayedTaskRunner.post(new ThumbnailIntoRunnable(new ThumbnailViewHolder(holder),
                    Glide.with(this).load(info.headerBg)));
        }
        // The orientation is set even when the page has no buttons.
        boolean row = info.buttonLayout == NInterceptPageInfo.ButtonLayout.LAYOUT_ROW;
        holder.views.buttonsView.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        if (info.button == null) {
            return;
        }
        // Padding is half the dimension and margins half the padding, by integer division: a 50 px
        // dimension gives padding 25 and margins 12.
        int padding = getResources().getDimensionPixelSize(R.dimen._25_dp) / 2;
        for (NInterceptPageInfo.InterceptPageButton button : info.button) {
            TextView buttonView = new TextView(requireContext());
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setPadding(padding, padding, padding, padding);
            // Only buttons that bindButton accepts are added. In a row each one gets width 0 and
            // weight 1, so the buttons share the width equally.
            if (bindButton(buttonView, button)) {
                LinearLayout.LayoutParams params = row
                        ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                        : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
                holder.views.buttonsView.addView(buttonView, params);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only SIZE_2 pages are widened. This runs after super.onStart, when the dialog's window
        // exists.
        if (pageInfo != null && pageInfo.windowSize == NInterceptPageInfo.WindowSize.SIZE_2 && getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void updateCountdownText(String content) {
        // Kept so that showTitle can apply it again if the page is filled after the tick.
        countdownText = content;
        showTitle();
    }

    private void showTitle() {
        if (holder == null || pageInfo == null) {
            return;
        }
        String title = pageInfo.title;
        // String.replace swaps every occurrence of the placeholder. With no countdown yet, the
        // title is shown as it came, placeholder included.
        if (title != null && countdownText != null) {
            title = title.replace(COUNTDOWN_PLACEHOLDER, countdownText);
        }
        holder.views.titleView.setText(title);
    }
}
