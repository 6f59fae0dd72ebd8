/*
 * Fault screen with three swipeable pages, current faults, faults being handled and fault records,
 * linked to a tab strip. Each page loads its data through getData when the pager settles on it.
 * The fragment also listens on the default EventBus from view creation until onDestroy, and an
 * UPDATE_FAULT_LIFT event can switch it to the handling page.
 */
package com.beldera.lift.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.event.Event;
import app.event.RangeEvent;
import app.presenter.SettingsPresenter;
import app.presenter.impl.SettingsPresenterImpl;
import app.view.SettingsView;

import com.google.android.material.tabs.TabLayout;
import com.beldera.lift.R;
import com.beldera.lift.fragment.fault.FaultCurrentView;
import com.beldera.lift.fragment.fault.FaultHandleView;
import com.beldera.lift.fragment.fault.FaultRecordView;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.base.BaseFragment;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.widget.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaultFragment extends BaseFragment implements SettingsView {

    public static final String TAG = FaultFragment.class.getSimpleName();

    public MainActivity mActivity;
    public View mRootView;
    public ViewPager mViewPager;
    public TabLayout mTabLayout;
    public FaultCurrentView mFaultCurrentView;
    public FaultHandleView mFaultHandleView;
    public FaultRecordView mFaultRecordView;
    public List<BaseView> mFaultViewList = new ArrayList<>();
    public SettingsPresenter mFaultPresenter = new SettingsPresenterImpl();

    @Override
    public boolean canBack() {
        // Back needs approval from both of the activity's layout parents, asked in order, and
        // depends on mActivity being set in onCreateView.
        if(mActivity.mLayoutParent.canBack()) {
            return mActivity.mChildLayoutParent.canBack();
        }
        return false;
    }

    public FaultFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null)
            mRootView = inflater.inflate(R.layout.fragment_fault, container, false);
        mActivity = (MainActivity) getActivity();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onViewCreated, so events keep arriving even while the view is
        // destroyed and the fragment is kept, until onDestroy.
        EventBus.getDefault().unregister(this);
        mFaultPresenter.onDestroy();
    }

    @Subscribe
    public void onEvent(Event event) {
        // Events of any other type are ignored; an event of this type must be a RangeEvent, or the
        // cast throws ClassCastException.
        if (event.getType() == Event.EventType.UPDATE_FAULT_LIFT) {
            RangeEvent rangeEvent = (RangeEvent) event;
            int index = rangeEvent.to;
            boolean enabled = rangeEvent.enabled;
            // Only this pair switches pages: to of 6 with enabled true selects tab 1 and moves the
            // pager to page 1, the handling page. With to of 6 and enabled false, or with to of 5,
            // the current page stays.
            if (index == 6 && enabled) {
                TabLayout.Tab tab = mTabLayout.getTabAt(1);
                if (tab != null) {
                    tab.select();
                    mViewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mFaultPresenter.attachView(this);
        mViewPager = view.findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A page loads only when the pager rests exactly on it: position 2 with zero
                // offset calls mFaultRecordView.getData, while a drag between pages has a nonzero
                // offset and loads nothing.
                if (position == 0
                        && positionOffsetPixels == 0
                        && positionOffset == 0) {
                    mFaultCurrentView.getData();
                }

                if (position == 1
                        && positionOffsetPixels == 0
                        && positionOffset == 0) {
                    mFaultHandleView.getData();
                }

                if (position == 2
                        && positionOffsetPixels == 0
                        && positionOffset == 0) {
                    mFaultRecordView.getData();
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

        // setDialog returns the view, so the chained result can be stored; only the current-faults
        // page gets the fragment's dialogs.
        mFaultCurrentView = new FaultCurrentView(mActivity).setDialog(getProgressDialog(), getShowDialog());
        mFaultHandleView = new FaultHandleView(mActivity);
        mFaultRecordView = new FaultRecordView(mActivity);
        mFaultViewList.add(mFaultCurrentView);
        mFaultViewList.add(mFaultHandleView);
        mFaultViewList.add(mFaultRecordView);
        mViewPager.setAdapter(new MyPagerAdapter(mFaultViewList));
        mTabLayout.setupWithViewPager(mViewPager);
        // Runs after setupWithViewPager and after the tab listener is added, so the selected tab
        // is one built from the adapter and the listener is already in place.
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        if (tab != null) {//默认进入为第1页
            tab.select();
            mViewPager.setCurrentItem(0);
        }
        // Indexes 0 to 2 follow the order the views were added to mFaultViewList.
        mTabLayout.getTabAt(0).setText(getResources().getString(R.string.current_fault));
        mTabLayout.getTabAt(1).setText(getResources().getString(R.string.handling));
        mTabLayout.getTabAt(2).setText(getResources().getString(R.string.fault_record));

    }

    //改变标题字体
    private void updateTabView(TabLayout.Tab tab, boolean isSelect) {
        // The TabLayout's child 0 and each tab's view must be LinearLayouts, and child 1 of the
        // tab's view must be a TextView, or a cast fails; that text then gets the selected style
        // or the unselected one.
        if (isSelect) {
            ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTextAppearance(mActivity, R.style.MyTabLayoutTextSelect);
        } else {
            ((TextView) ((LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition())).getChildAt(1)).setTextAppearance(mActivity, R.style.MyTabLayoutTextUnSelect);
        }
    }

}
