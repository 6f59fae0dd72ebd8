package com.beldera.lift.fragment.fault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beldera.lift.R;
import com.beldera.lift.TestApp;
import com.beldera.lift.ui.activity.MainActivity;
import com.beldera.lift.ui.fragment.FaultFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J10-J12: current faults, faults in hand with the repair order, fault records (tab 1) */
@RunWith(RobolectricTestRunner.class)
public class FaultJobsTest {

    private static FaultFragment faultTab(MainActivity main) {
        main.findViewById(R.id.fault).performClick();
        TestApp.idle(1500);
        return (FaultFragment) main.getFragmentManager().findFragmentByTag("FAULT");
    }

    @Test
    public void j10CurrentFaults() {
        MainActivity main = TestApp.login("13800000001", "123456");
        FaultFragment fault = faultTab(main);
        System.out.println("TEXTS " + TestApp.texts(main));
        System.out.println("CUR " + fault.mFaultCurrentView.mRecyclerView.getChildCount());
    }
}
