/*
 * A ViewPager that ignores touch: both touch hooks return false, so swipes never change pages and
 * paging must be done in code. It nests two adapters, one serving a fixed list of Views and one
 * serving a list of Fragments through the FragmentPagerAdapter base class.
 */
package com.peltelin.driver.gsui.orderflow.common.component.map.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class UnTouchableViewPager extends ViewPager {
    public UnTouchableViewPager(Context context) {
        super(context);
    }

    public UnTouchableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * Serves pre-built Views; each page object is the View itself, which is why isViewFromObject
     * compares identity.
     */
    public static class ViewListPagerAdapter extends PagerAdapter {
        private List<View> views;

        public ViewListPagerAdapter(List<View> views) {
            super();
            // A null list becomes an empty one, so getCount returns 0 rather than failing.
            if (views == null) {
                this.views = new ArrayList<View>();
            } else {
                this.views = views;
            }
        }
        public void setViews(List<View> views) {
            if (views == null) {
                this.views = new ArrayList<View>();
            } else {
                this.views = views;
            }
            // Tells the pager to re-query getCount and its pages after the list is swapped.
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            return views.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each View can have only one parent, so a View in the list must not already sit in
            // another container.
            container.addView(views.get(position));
            return views.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Serves Fragments by position from the list given at construction; the page count is that
     * list's size.
     */
    public static class FragmentListAdapter extends FragmentPagerAdapter {

        private List<? extends Fragment> fragments;


        public FragmentListAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {

            return fragments.size();
        }
    }
}
