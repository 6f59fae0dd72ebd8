package com.beldera.lift.manager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.Event;
import app.event.LevelEvent;
import app.event.LoginEvent;
import app.event.RangeEvent;
import app.event.RequestEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * What the views read from the events EVManager posts for the managers' callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class EVManagerTest {

    /**
     * Every event posted on the default bus is collected here. The manager is a singleton that all
     * tests share.
     */
    private final List<Event> events = new ArrayList<>();
    private final EVManager manager = EVManager.getInstance();

    @Subscribe
    public void onEvent(Event event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Each test instance registers itself. tearDown unregisters it, so a finished test's list
        // stops receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks only the newest event. It throws ClassCastException if the newest event is of another
     * type.
     */
    private <T extends Event> T last(Class<T> type) {
        return type.cast(events.get(events.size() - 1));
    }

    @Test
    public void aResultIsEnabledOnItsSuccessCodeAndCarriesErrorRequestTypeAndMessage() {
        // Here 21013 is the success and 20013 the failure of the same call. The first argument
        // alone decides "enabled".
        manager.onGetCallLiftResponse(21013, 0, 2, "", 200);
        RangeEvent ok = last(RangeEvent.class);
        assertEquals(Event.EventType.LIFT_CALL, ok.getType());
        assertTrue(ok.enabled);
        assertEquals(2, ok.to);

        // no network: 90001 shows the network toast, otherwise the server's message is shown
        manager.onGetCallLiftResponse(20013, 90001, 1, "", 0);
        RangeEvent offline = last(RangeEvent.class);
        assertFalse(offline.enabled);
        assertEquals(90001, offline.from);
        assertEquals(1, offline.to);

        // On a refused device lookup, the server's message comes back in "note".
        manager.onGetLiftObjectResponse(20022, 90002, "无此设备", 500);
        RangeEvent refused = last(RangeEvent.class);
        assertEquals(Event.EventType.LIFT_OBJECT, refused.getType());
        assertFalse(refused.enabled);
        assertEquals("无此设备", refused.note);
    }

    @Test
    public void loginAndPermissionAnswersKeepTheirOwnFields() {
        // A failed login reuses the event's fields: the error code lands in "mode", and the
        // message lands in "account".
        manager.onLoginResponse(20009, 90001, "网络异常", "");
        LoginEvent login = last(LoginEvent.class);
        assertFalse(login.remember);
        assertEquals(90001, login.mode);
        assertEquals("网络异常", login.account);

        // permission type 1 for request type 2
        manager.onCheckPermissionResponse(21045, true, 1, 0, 2, "", 200);
        // The permission event reuses its fields too. startHour carries the permission type, level
        // the request type, and endHour the error code.
        LevelEvent permission = last(LevelEvent.class);
        assertTrue(permission.enabled);
        assertEquals(1, permission.startHour);
        assertEquals(2, permission.level);

        manager.onCheckPermissionResponse(20045, false, 0, 90001, 2, "", 0);
        assertEquals(90001, last(LevelEvent.class).endHour);
    }

    @Test
    public void anExpiredSessionAsksForANewLogin() {
        // With status 1621, this failure posts a RELOGIN event rather than a RangeEvent.
        manager.onGetLiftAmountResponse(20011, 90002, "", 1621);
        assertEquals(Event.EventType.RELOGIN, events.get(events.size() - 1).getType());

        manager.onGetLiftAmountResponse(21011, 0, "", 200);
        assertTrue(last(RangeEvent.class).enabled);
    }

    @Test
    public void aCompressedPhotoComesBackWithItsPathAndRequest() {
        // The compressed path comes back in "text", and the request number (12) comes back in
        // "count".
        manager.onCompressPhoto(51000, "/a/1.jpg", 12);
        RequestEvent photo = last(RequestEvent.class);
        assertEquals(Event.EventType.COMPRESS_PHOTO, photo.getType());
        assertTrue(photo.enabled);
        assertEquals("/a/1.jpg", photo.text);
        assertEquals(12, photo.count);
    }
}
