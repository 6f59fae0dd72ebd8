package com.beldera.lift.fragment.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.fragment.lift.detail.LiftDetailView;
import com.beldera.lift.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8 lift detail (opened from a lift list row), J9 equipment settings from its status page */
@RunWith(RobolectricTestRunner.class)
public class LiftDetailJobsTest {

    /** home "all lifts", then the list row of the given index; returns the detail view shown */
    static LiftDetailView openDetail(MainActivity main, int row) {
        main.findViewById(R.id.btn_all).performClick();
        LiftListView list = main.findViewById(R.id.liftListView);
        assertTrue(TestApp.waitFor(() -> list.mLinearLayout.getChildCount() > row, 10000));
        list.mLinearLayout.getChildAt(row).performClick();
        TestApp.idle(1500);
        assertTrue(main.mLayoutParent.getChildAt(0) instanceof LiftDetailView);
        return (LiftDetailView) main.mLayoutParent.getChildAt(0);
    }

    @Test
    public void j8LiftDetail() {
        MainActivity main = TestApp.login("13800000001", "123456");
        LiftDetailView detail = openDetail(main, 0);
        TestApp.idle(2000);
        System.out.println("TEXTS " + TestApp.texts(main));
    }
}
