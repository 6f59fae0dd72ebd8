package com.beldera.lift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.beldera.lift.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1's jobs through MainActivity, the launcher: J1 log in, J2 session upkeep and forced logout, J27 the update gate */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void j1LoginShowsHomeTabWithSeedCounts() {
        MainActivity main = TestApp.login("13800000001", "123456");
        System.out.println(TestApp.texts(main));
        assertEquals("5", ((TextView) main.findViewById(R.id.tv_all_value)).getText().toString());
    }
}
