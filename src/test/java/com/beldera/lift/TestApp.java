package com.beldera.lift;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.network.api.ApiClient;

import com.beldera.lift.cloud.LiftCloud;
import com.beldera.lift.manager.EVManager;
import com.beldera.lift.ui.activity.LoginActivity;
import com.beldera.lift.ui.activity.MainActivity;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of running the app under Robolectric against the replacement servers (stubs/server): starts
 * LiftCloud once per JVM, points ApiClient at it, grants the permissions, hands bindService paho's MqttService
 * binder, sets the location stand-in near the seed lifts, then drives the app's own screens as a user does.
 */
public final class TestApp {

    /** near the seed lifts (bd09ll lat,lng) */
    public static final String LOCATION = "39.9391,116.4174";
    /** a seed gateway: the broker's account a lift publishes with */
    static final String GATEWAY = "GW1001", GATEWAY_PASSWORD = "gw-1001";

    /**
     * A key in the System properties, which every Robolectric sandbox shares. It holds the running
     * LiftCloud's stopper, and RUNNING + ".port" holds its HTTP port.
     */
    private static final String RUNNING = "lift.cloud";
    private static LiftCloud cloud;
    private static Runnable stopper;
    private static MqttClient gateway;
    /** the MqttService that the last start() handed to bindService, destroyed by the next one */
    private static org.robolectric.android.controller.ServiceController<MqttService> mqttService;
    /** the activities built since the last start(), destroyed by the next one */
    private static final List<ActivityController<? extends Activity>> built = new ArrayList<>();
    /** the LoginActivity that start() showed over MainActivity */
    public static LoginActivity loginActivity;

    private TestApp() {
    }

    /** LiftCloud started once per JVM; ApiClient's base URLs and upload host pointed at it */
    public static synchronized LiftCloud cloud() {
        // the broker's port is fixed, so one LiftCloud runs per JVM; each Robolectric sandbox (another SDK or graphics
        // mode) loads its own copy of these classes: the sandbox that needs it stops the other's and starts its own
        // on the same HTTP port (the app's Retrofit clients keep their base URL), from the seed again
        if (cloud == null || System.getProperties().get(RUNNING) != stopper) {
            // Another sandbox's stopper comes from its own class copy. Runnable is a bootstrap
            // class shared by all of them, so it can be called through that interface, where a
            // cast to LiftCloud would fail.
            Object other = System.getProperties().get(RUNNING);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            try {
                // On the first start the port is "0", so LiftCloud picks one. Later starts reuse
                // the port recorded below.
                cloud = LiftCloud.start(Integer.parseInt(System.getProperty(RUNNING + ".port", "0")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            stopper = cloud::stop;
            System.getProperties().put(RUNNING, stopper);
            System.setProperty(RUNNING + ".port", String.valueOf(cloud.port()));
        }
        // Set on every call, not only on first start: each sandbox has its own copy of ApiClient's
        // static fields.
        ApiClient.userBaseUrl = cloud.baseUrl();
        ApiClient.elevatorBaseUrl = cloud.baseUrl();
        ApiClient.uploadHost = cloud.uploadHost();
        return cloud;
    }

    /** launches MainActivity (launcher) under Robolectric; returns it, the LoginActivity it started shown on top */
    public static MainActivity start() {
        cloud();
        Application app = RuntimeEnvironment.getApplication();
        finishPrevious();
        System.setProperty("lift.location", LOCATION);
        // Granted before MainActivity starts, so permission checks pass without a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.RECORD_AUDIO);
        // A real paho service is created here and its binder registered, so that binding to
        // MqttService hands the app this binder.
        mqttService = Robolectric.buildService(MqttService.class).create();
        MqttService service = mqttService.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        MainActivity main = build(MainActivity.class, new Intent(app, MainActivity.class));
        idle(200);
        // Cleared so that a LoginActivity from an earlier start() is never returned when none
        // appears.
        loginActivity = null;
        // The lambda sets the field as it polls. Intents for other activities are consumed along
        // the way.
        waitFor(() -> (loginActivity = (LoginActivity) nextStartedActivity(LoginActivity.class)) != null, 5000);
        if (loginActivity != null) {
            // A timeout here is not an error. Callers check loginActivity themselves.
            waitFor(() -> loginActivity.mCoverView.getVisibility() == View.GONE, 5000);
        }
        return main;
    }

    /** start() + logs in through LoginActivity as a user does; returns MainActivity showing the home tab with its data */
    public static MainActivity login(String account, String password) {
        return login(start(), account, password);
    }

    /** logs in through the LoginActivity that start() showed over main; returns main showing the home tab with its data */
    static MainActivity login(MainActivity main, String account, String password) {
        submitLogin(account, password);
        // Only a successful login finishes the login screen. A refused one leaves it open, and
        // this throws with its texts.
        if (!waitFor(() -> loginActivity.isFinishing(), 15000)) {
            throw new AssertionError("login of " + account + " did not finish: " + texts(loginActivity));
        }
        TextView all = main.findViewById(R.id.tv_all_value);
        // The home counts start at "0", so a change means the amounts response arrived. After 10 s
        // the method returns anyway.
        waitFor(() -> !"0".equals(all.getText().toString()), 10000);
        idle(500);
        return main;
    }

    /** types the account and password into the login form, asks for the captcha, types the code drawn for it, taps log in */
    public static void submitLogin(String account, String password) {
        // Held locally so the steps below act on one activity even if loginActivity is reassigned.
        LoginActivity login = loginActivity;
        login.mAccountAT.setText(account);
        login.mPasswordAT.setText(password);
        login.mCodeHint.performClick();
        // Reads the code the cloud issued for this account instead of reading the image. Both the
        // image and the issued code must be present.
        waitFor(() -> login.mCodeIv.getVisibility() == View.VISIBLE && cloud().captcha(account) != null, 10000);
        login.mCodeAT.setText(cloud().captcha(account));
        login.findViewById(R.id.btn_login).performClick();
        idle(300);
    }

    /** runs the main looper while letting background (Rx/network/MQTT) threads work, for up to millis */
    public static void idle(long millis) {
        // Wall-clock time. At least one step runs, even for 0 ms.
        long end = System.currentTimeMillis() + millis;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** idles until cond is true or time runs out */
    public static boolean waitFor(BooleanSupplier cond, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // The condition is checked after every step and once more after the deadline passes,
            // so work done in the last step still counts.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            step();
        }
    }

    private static void step() {
        // Each step drains the main looper and sleeps 20 ms of real time for background threads.
        // It then advances the device clock by the real time spent, about 20 ms plus the idle.
        long t = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // the device's clock runs along with the real one, so delayed posts come due
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - t));
    }

    /** publishes an MQTT frame to the broker as a lift's gateway would */
    public static synchronized void publish(String topic, String payload) {
        cloud();
        try {
            // One client is reused across calls. It is rebuilt only if missing or disconnected.
            if (gateway == null || !gateway.isConnected()) {
                // Uses a client id of its own, because an MQTT broker drops the older connection
                // when a second one arrives with the same id.
                gateway = new MqttClient("tcp://127.0.0.1:" + LiftCloud.MQTT_PORT, GATEWAY + "-test", new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setUserName(GATEWAY);
                options.setPassword(GATEWAY_PASSWORD.toCharArray());
                gateway.connect(options);
            }
            // QoS 0, not retained: only current subscribers get the frame, and nothing is kept for
            // later ones.
            gateway.publish(topic, payload.getBytes("UTF-8"), 0, false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        idle(300);
    }

    /** builds, sets up and returns the activity the app last started (e.g. FromActivity with its extras), or null */
    public static Activity nextStartedActivity() {
        return nextStartedActivity(null);
    }

    private static Activity nextStartedActivity(Class<?> wanted) {
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes an intent from Robolectric's queue. Intents without a component, and
        // others while a class is wanted, are dropped.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && (intent.getComponent() == null
                || wanted != null && !wanted.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return build(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Recorded so the next start() can destroy it. setup() runs the activity through create, start
     * and resume until it is visible.
     */
    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        built.add(controller);
        return controller.setup().get();
    }

    /** the texts of the visible TextViews under the activity's window, in tree order */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not visible drops its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** closes what an earlier start() in this JVM left open (its activities, the app's MQTT client and managers) */
    private static void finishPrevious() {
        // Goes backwards, so the activities built last are torn down first.
        for (int i = built.size() - 1; i >= 0; i--) {
            try {
                ActivityController<? extends Activity> c = built.get(i);
                // Skips activities a test already destroyed.
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException e) {
                // an activity already gone with its test
            }
        }
        built.clear();
        EVManager.getInstance().uninitialize();
        // what they post back lands on this test's main looper, for a context that is gone: let it run out
        for (int i = 0; i < 50; i++) {
            // Each exception stops idle at one posted task, and a retry resumes with the tasks
            // after it. The loop allows up to 50 failures and stops at the first clean idle.
            try {
                shadowOf(Looper.getMainLooper()).idle();
                break;
            } catch (RuntimeException e) {
                // a receiver of the previous application
            }
        }
        // MediaManager's posted release stops at that receiver before it forgets the instance: forget it here
        app.lift.maintenance.MediaManager.setInstance(null);
        // as a new process would: after the personal settings' logout stopped the network once, SyncController's posted release stops
        // at NetEngine's second uninitialize before it forgets the instance, and create() would hand back the stopped one
        app.lift.maintenance.SyncController.setInstance(null);
        // so with the other managers whose posted release stopped part way: create() would hand back the old one
        app.lift.maintenance.TraceManager.setInstance(null);
        app.lift.maintenance.ElevatorDataManager.setInstance(null);
        app.lift.maintenance.PublishManager.setInstance(null);
        app.lift.maintenance.MaintenanceSession.setInstance(null);
        app.lift.maintenance.LiftDataManager.setInstance(null);
        // and none of the previous app's managers still hears the engines (their releases don't all run to the end):
        // a leftover EVClient takes the MQTT delivery reports that the new one waits for before sending the next frame
        for (java.util.Set<?> heard : java.util.Arrays.<java.util.Set<?>>asList(
                com.beldera.lift.manager.engine.NetEngine.getInstance().mNetNotifyListeners,
                com.beldera.lift.manager.engine.MqttEngine.getInstance().mMqttNotifyListeners,
                com.beldera.lift.manager.engine.BaiduEngine.getInstance().mBaiduNotifyListeners,
                com.beldera.lift.manager.engine.DBEngine.getInstance().mDBNotifyListeners,
                com.beldera.lift.manager.engine.DevEngine.getInstance().mDevNotifyListeners)) {
            // A listener set that was never made is null.
            if (heard != null) {
                heard.clear();
            }
        }
        // the previous app's MQTT service closes its broker connections (their client ids are reused), and the
        // MqttAndroidClient kept by MqttClientUtil, whose handle only that service knew, is forgotten
        if (mqttService != null) {
            try {
                // Destroying the service closes the broker connections, whose client ids the new
                // app reuses.
                mqttService.destroy();
            } catch (RuntimeException e) {
                // a connection already gone
            }
            mqttService = null;
        }
        try {
            com.beldera.lift.mqtt.MqttClientUtil.getInstance().unregisterMqttResources();
        } catch (RuntimeException e) {
            // the previous application's receiver
        }
    }

    /** SystemClock.sleep really sleeps, in every test (robolectric.properties): the list rows' drawing threads (LiftIMView)
     *  loop on it, and Robolectric's sleep only advances the device clock, which floods the main looper and runs the clock ahead */
    @Implements(value = android.os.SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        /**
         * A real Thread.sleep, so the device clock does not move.
         */
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the sleeping loop can see it.
                Thread.currentThread().interrupt();
            }
        }
    }
}
