/*
 * Shows two task pages, maintenance tasks and yearly test tasks, in a ViewPager tied to a
 * TabLayout. Each page loads its data when the pager settles on it, and the tab text switches
 * between the selected and unselected styles. A remembered LOGIN event asks the presenter for the
 * task total over the range from DateUtils.getStartTime() to DateUtils.getEndTime(). EventBus
 * registration and the presenter attachment start in onViewCreated and end in onDestroy.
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
import app.event.LoginEvent;
import app.presenter.TaskAmountPresenter;
import app.presenter.impl.TaskAmountPresenterImpl;
import app.view.MaintainView;

import com.google.android.material.tabs.TabLayout;
import com.beldera.lift.R;
import com.beldera.lift.fragment.maintain.MyMaintenanceTaskView;
import com.beldera.lift.fragment.maintain.MyYearTestView;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.base.BaseFragment;
import com.beldera.lift.ui.base.BaseView;
import com.beldera.lift.utils.DateUtils;
import com.beldera.lift.widget.MyPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MaintainFragment extends BaseFragment implements MaintainView, View.OnClickListener {

    public static final String TAG = MaintainFragment.class.getSimpleName();
    public View mRootView;
    public MyMaintenanceTaskView mMyMaintenanceTaskView;
    public MyYearTestView mMyYearTestView;
    public ViewPager mViewPager;
    public TabLayout mTabLayout;
    /**
     * The list order fixes the pages: index 0 is maintenance and index 1 is the yearly test.
     * onPageScrolled relies on these positions.
     */
    public List<BaseView> mTaskViewList = new ArrayList<>();
    public MainActivity mActivity;
    public TaskAmountPresenter mMaintainPresenter = new TaskAmountPresenterImpl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_maintain, container, false);
        }
        mActivity = (MainActivity) getActivity();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        mMaintainPresenter.attachView(this);

        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Zero offset and zero pixels mean the pager rests exactly on a page, which is
                // when that page's view fetches data.
                if (position == 0 && positionOffsetPixels == 0 && positionOffset == 0.0f) {
                    mMyMaintenanceTaskView.getData();
                }
                if (position == 1 && positionOffsetPixels == 0 && positionOffset == 0.0f) {
                    mMyYearTestView.getData();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        mTabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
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
        // The pages are built and added before the adapter is set, because MyPagerAdapter receives
        // the finished list.
        mMyMaintenanceTaskView = new MyMaintenanceTaskView(mActivity);
        mTaskViewList.add(mMyMaintenanceTaskView);
        mMyYearTestView = new MyYearTestView(mActivity);
        mTaskViewList.add(mMyYearTestView);
        mViewPager.setAdapter(new MyPagerAdapter(mTaskViewList));
        // setupWithViewPager creates the tabs from the adapter, so getTabAt(0) and getTabAt(1)
        // exist only after this call, and their titles are replaced just below.
        mTabLayout.setupWithViewPager(mViewPager);
        TabLayout.Tab tab1 = mTabLayout.getTabAt(0);
        tab1.setText(getResources().getString(R.string.maintain_task));
        TabLayout.Tab tab2 = mTabLayout.getTabAt(1);
        tab2.setText(getResources().getString(R.string.year_check_task));
        // The first tab is selected explicitly so it gets the selected text style and page 0 is
        // shown.
        TabLayout.Tab defaultTab = mTabLayout.getTabAt(0);
        if (defaultTab != null) {
            defaultTab.select();
            mViewPager.setCurrentItem(0);
        }
    }

    private void updateTabView(TabLayout.Tab tab, boolean set) {
        // Walks TabLayout's child views: child 0 is the tab strip, then the tab's own layout by
        // position, and child 1 of that is its TextView.
        LinearLayout parentView = (LinearLayout) ((LinearLayout) mTabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        TextView tabView = (TextView) parentView.getChildAt(1);
        if (set) {
            tabView.setTextAppearance(mActivity, R.style.MyTabLayoutTextSelect);
        } else {
            tabView.setTextAppearance(mActivity, R.style.MyTabLayoutTextUnSelect);
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void changeChildView(View view) {
        // Pushes the view onto the activity's child layout container.
        mActivity.mChildLayoutParent.changeChildView(view);
    }

    @Subscribe
    public void onEvent(Event event) {
        if (event.getType() == Event.EventType.LOGIN) {
            LoginEvent loginEvent = (LoginEvent) event;
            if (loginEvent.remember) {
                // 维保任务总数量
                mMaintainPresenter.queryTaskAmount(2, DateUtils.getStartTime(), DateUtils.getEndTime());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering comes before the presenter is torn down, so no event arrives after
        // onDestroy.
        mMaintainPresenter.onDestroy();
    }


    @Override
    public boolean canBack() {
        boolean b1 = mActivity.mLayoutParent.canBack();
        // Both containers must allow back. Because of the short-circuit, the child container is
        // checked only when mLayoutParent allows it.
        return b1 && mActivity.mChildLayoutParent.canBack();
    }

}
