/*
 * Call screen with two swipeable pages, current calls and call recordings, linked to a tab strip.
 * onCreateView inflates the root view once and keeps it. onViewCreated attaches the presenter,
 * builds both page views, puts them in the pager and connects the tabs. Each page loads its data
 * through getData when the pager comes to rest on it, and updateTabView restyles tab titles as
 * they are selected and unselected.
 */
package com.beldera.lift.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.presenter.HomePresenter;
import app.presenter.impl.HomePresenterImpl;
import app.view.HomeView;

import com.google.android.material.tabs.TabLayout;
import com.beldera.lift.R;
import com.beldera.lift.fragment.call.CallCurrentView;
import com.beldera.lift.fragment.call.CallRecordView;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.base.BaseFragment;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CallFragment extends BaseFragment implements View.OnClickListener, HomeView {

    public MainActivity mActivity;
    public View mRootView;
    public ViewPager mViewPager;
    public TabLayout mTabLayout;
    public CallCurrentView mCallCurrentView;
    public CallRecordView mCallRecordView;
    public List<BaseView> mCallViewList = new ArrayList<>();
    public HomePresenter mCallPresenter = new HomePresenterImpl();

    @Override
    public boolean canBack() {
        // Back is allowed only if mLayoutParent allows it and then mChildLayoutParent does too;
        // the second is not asked when the first says no. This depends on mActivity, which is set
        // only in onCreateView.
        if(mActivity.mLayoutParent.canBack()) {
            return mActivity.mChildLayoutParent.canBack();
        }
        return false;
    }

    public CallFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call and returned again when the view is recreated for the
        // same fragment instance.
        if (mRootView == null)
            mRootView = inflater.inflate(R.layout.fragment_call, container, false);
        mActivity = (MainActivity) getActivity();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCallPresenter.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCallPresenter.attachView(this);
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Matches only when the pager reports position 0 with zero offset, meaning it is
                // fully resting on the first page; during a drag the offset is nonzero, so nothing
                // loads. The page fields are assigned further down and are read only when this
                // fires.
                if (position == 0
                        && positionOffsetPixels == 0
                        && positionOffset == 0) {
                    mCallCurrentView.getData();
                }

                if (position == 1
                        && positionOffsetPixels == 0
                        && positionOffset == 0) {
                    mCallRecordView.getData();
                }

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout = view.findViewById(R.id.tab_layout);
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        // Runs before the tab listener is added and before setupWithViewPager, so updateTabView is
        // not called for this selection.
        if (tab != null) {//默认进入为第几页
            tab.select();
            mViewPager.setCurrentItem(0);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabView(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabView(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mCallCurrentView = new CallCurrentView(mActivity);
        mCallRecordView = new CallRecordView(mActivity);
        mCallRecordView.setDialog(getProgressDialog(), getShowDialog());
        mCallViewList.add(mCallCurrentView);
        mCallViewList.add(mCallRecordView);
        mViewPager.setAdapter(new MyPagerAdapter(mCallViewList));
        // setupWithViewPager rebuilds the tabs from the adapter, which is why the titles are set
        // afterwards; indexes 0 and 1 follow the order the views were added to mCallViewList.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText(getResources().getString(R.string.current_call));
        mTabLayout.getTabAt(1).setText(getResources().getString(R.string.call_recording));
    }


    /**
     * Walks the TabLayout's children: child 0 must be a LinearLayout holding one LinearLayout per
     * tab, and child 1 of that must be a TextView, or a cast throws ClassCastException.
     */
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        if (isSelect) {
            ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTextAppearance(mActivity, R.style.MyTabLayoutTextSelect);
        } else {
            ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTextAppearance(mActivity, R.style.MyTabLayoutTextUnSelect);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
