/*
 * Pager adapter over a list of prebuilt views. Each page object is the view itself, which is added
 * to the pager when instantiated and removed when destroyed.
 */
package com.beldera.lift.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.beldera.lift.ui.base.BaseView;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

    public List<BaseView> mViewList;

    public MyPagerAdapter(List<BaseView> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This identity check works because instantiateItem returns the view itself as the page
        // key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        BaseView view = mViewList.get(position);
        // A view already in another parent makes addView throw, so each view may sit in only one
        // container at a time.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
