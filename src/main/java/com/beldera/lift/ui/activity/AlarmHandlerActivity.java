/*
 * Activity that logs the "msg" extra and wakes the device when DeviceUtils says it is needed, and
 * is allowed to show over the lock screen.
 */
package com.beldera.lift.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import app.log.EventLog;

import com.beldera.lift.utils.DeviceUtils;

public class AlarmHandlerActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window appear above the keyguard, turn the screen on, and keep it on
        // while shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        EventLog.logInfo("AlarmHandlerActivity", "msg -> " + getIntent().getStringExtra("msg"));
        if (DeviceUtils.needsWakeUp(this)) {
            DeviceUtils.wakeUp(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // A repeat delivery only logs and wakes when the screen is off, whereas onCreate
            // always logs the message.
            if (!powerManager.isScreenOn()) {
                EventLog.logInfo("AlarmHandlerActivity", "msg -> " + intent.getStringExtra("msg"));
                if (DeviceUtils.needsWakeUp(this)) {
                    DeviceUtils.wakeUp(this);
                }
            }
        }
    }
}
