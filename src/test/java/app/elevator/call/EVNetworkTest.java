package app.elevator.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callback2.ApiResponseListener;
import app.client.notify.ClientRouter;

import com.beldera.lift.manager.param.EVParam;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * EVNetwork turns the status code of a NetEngine notification into the state the views act on.
 */
@RunWith(RobolectricTestRunner.class)
public class EVNetworkTest {

    private EVNetwork network;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // only the fields the constructor sets; the manager graph is not needed for notifications
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field f = unsafeClass.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        network = (EVNetwork) unsafeClass.getMethod("allocateInstance", Class.class).invoke(f.get(null), EVNetwork.class);
        network.listeners = new ArrayList<>();
        // The proxy records each call as its name plus its arguments, and the tests compare those
        // strings.
        network.listeners.add((ApiResponseListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ApiResponseListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + Arrays.toString(args));
                        return null;
                    }
                }));
        network.downloadQueue = new LinkedList<>();
        network.uploadQueue = new LinkedList<>();
        network.state = 10003;
    }

    private String notify(String name, String json) {
        calls.clear();
        network.onNotify(ClientRouter.create(name, json));
        // idle runs whatever was posted to the main looper, so posted listener calls are recorded
        // before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void downloadsReportEachFileAndTheEndOfTheQueue() {
        network.addDownload(new EVParam.Download("/sd/a.jpg", "a.jpg", 3));
        network.addDownload(new EVParam.Download("/sd/b.jpg", "b.jpg", 3));
        network.addDownload(new EVParam.Download("/sd/c.jpg", "c.jpg", 3));
        // The first of three downloads reports its own path, 100% and true.
        assertEquals("onDownloadStateChange[10008, 100%, 3, /sd/a.jpg, true]", notify("NetCliDownloadNotification",
                "{\"NetCliStatusCodeKey\":21002,\"DownloadType\":3,\"path\":\"/sd/a.jpg\"}"));
        // A failure code reports 0%, an empty path and false. Each notification removes the head
        // of the queue, leaving 1 of 3.
        assertEquals("onDownloadStateChange[10005, 0%, 3, , false]", notify("NetCliDownloadNotification",
                "{\"NetCliStatusCodeKey\":20002,\"DownloadType\":3}"));
        assertEquals(1, network.downloadQueue.size());
        // The last file in the queue reports a different code from the earlier ones.
        assertEquals("onDownloadStateChange[10003, 0%, 3, /sd/c.jpg, true]", notify("NetCliDownloadNotification",
                "{\"NetCliStatusCodeKey\":21002,\"DownloadType\":3,\"path\":\"/sd/c.jpg\"}"));
    }

    @Test
    public void uploadsReportEachFileAndKeepAServerFailureAtTheEnd() {
        network.addUpload(new EVParam.Upload("{}", "/sd/a.jpg", "a.jpg", 7));
        network.addUpload(new EVParam.Upload("{}", "/sd/b.jpg", "b.jpg", 7));
        // The first of two uploads reports 100% with an empty path, because the JSON carries no
        // path.
        assertEquals("onUploadStateChange[10015, 100%, 7, , true]", notify("NetCliUploadNotification",
                "{\"NetCliStatusCodeKey\":21006,\"UploadType\":7}"));
        // A failure keeps the path sent in the JSON.
        assertEquals("onUploadStateChange[10014, 0%, 7, b.jpg, false]", notify("NetCliUploadNotification",
                "{\"NetCliStatusCodeKey\":20007,\"UploadType\":7,\"path\":\"b.jpg\"}"));
        network.addUpload(new EVParam.Upload("{}", "/sd/c.jpg", "c.jpg", 7));
        // The earlier failure still shows in the code reported at the end of the queue.
        assertEquals("onUploadStateChange[10011, 0%, 7, , true]", notify("NetCliUploadNotification",
                "{\"NetCliStatusCodeKey\":21006,\"UploadType\":7}"));
    }

    @Test
    public void downloadUrlGoesToTheHeadOfTheQueueOrDropsIt() {
        network.addDownload(new EVParam.Download("/sd/a.jpg", "a.jpg", 17));
        network.addDownload(new EVParam.Download("/sd/b.jpg", "b.jpg", 17));
        // Success stores the URL on the head download without removing it.
        assertEquals("onGetDownloadUrlResponse[21000, 0, 17, , 0]", notify("NetCliGetDownloadUrlNotification",
                "{\"NetCliStatusCodeKey\":21000,\"QiNiuUrl\":\"http://h/a.jpg\"}"));
        assertEquals("http://h/a.jpg", network.downloadQueue.peek().url);
        network.downloadQueue.poll();
        // A failure drops the head download, so the queue ends empty.
        assertEquals("onGetDownloadUrlResponse[20000, 90001, 17, , 0]", notify("NetCliGetDownloadUrlNotification",
                "{\"NetCliStatusCodeKey\":20000,\"error\":90001}"));
        assertEquals(0, network.downloadQueue.size());
    }

    @Test
    public void responsesCarryCodeErrorRequestTypeMessageAndServerCode() {
        // Arguments in order: status code, error, request type, message, server code. Fields that
        // are absent come through as an empty string or 0.
        assertEquals("onGetLiftInfoResponse[20015, 90002, 2, denied, 1621]", notify("NetCliGetLiftInfoNotification",
                "{\"NetCliStatusCodeKey\":20015,\"error\":90002,\"message\":\"denied\",\"RequestType\":2,\"code\":1621}"));
        assertEquals("onGetLiftAmountResponse[20011, 90001, , 0]", notify("NetCliGetLiftAmountNotification",
                "{\"NetCliStatusCodeKey\":20011,\"error\":90001}"));
    }
}
