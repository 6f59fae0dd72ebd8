package com.beldera.lift.manager.engine;

import android.os.Looper;
import android.util.Base64;

import app.client.notify.ClientRouter;
import app.network.api.ApiClient;

import com.beldera.lift.manager.param.EVParam;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Qiniu upload goes to ApiClient.uploadHost; it succeeds only when the callback's JSON status is not 500.
 */
@RunWith(RobolectricTestRunner.class)
public class NetEngineUploadTest {

    private HttpServer server;
    private String savedUploadHost;
    private String callbackStatus;
    private final List<String> uploads = new ArrayList<>();
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Only notifications of type 4 carry upload codes. All other traffic is ignored.
     */
    private final NetEngine.NetNotifyListener listener = new NetEngine.NetNotifyListener() {
        @Override
        public void onNotify(ClientRouter result) {
            if (result.netClient.type == 4) {
                codes.add(result.netClient.upload.code);
            }
        }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. It is read back below to set uploadHost.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            uploads.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Every request gets HTTP 200. Only the "status" in the JSON body tells success from
            // failure.
            byte[] body = ("{\"status\":" + callbackStatus + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.getResponseHeaders().add("X-Reqid", "local");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // uploadHost is static, so it is saved here and restored in tearDown for later tests in
        // this JVM.
        savedUploadHost = ApiClient.uploadHost;
        ApiClient.uploadHost = "127.0.0.1:" + server.getAddress().getPort();
        EVParam.Init init = new EVParam.Init();
        init.context = RuntimeEnvironment.getApplication();
        NetEngine.getInstance().initialize(init);
        NetEngine.getInstance().addNetNotifyListener(listener);
    }

    @After
    public void tearDown() {
        // The listener is removed and the engine shut down before the host is restored and the
        // server stopped.
        NetEngine.getInstance().removeNetNotifyListener(listener);
        NetEngine.getInstance().uninitialize();
        ApiClient.uploadHost = savedUploadHost;
        server.stop(0);
    }

    private void upload() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The deadline is one hour ahead, in seconds. For example, now = 1,700,000,000 s gives
        // 1,700,003,600.
        String policy = "{\"scope\":\"lift\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        // The token is "ak:sign:" followed by the policy in URL-safe Base64 without line breaks.
        String token = "ak:sign:" + Base64.encodeToString(policy.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        NetEngine.getInstance().uploadToCloud(file.getPath(), "Android/photo.jpg", token, 9);
        long end = System.currentTimeMillis() + 20000;
        // Loops until a final code arrives (21006 for success, 20007 for failure) or 20 s pass.
        // Each turn runs the queued main-looper tasks.
        while (!(codes.contains(21006) || codes.contains(20007)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void uploadReachesTheConfiguredHost() throws Exception {
        callbackStatus = "200";
        upload();
        assertEquals("POST /", uploads.get(0));
        // 21005 is always reported first, before the final code.
        assertEquals(21005, (int) codes.get(0));
        assertTrue(codes.contains(21006));
    }

    @Test
    public void callbackStatus500IsAFailedUpload() throws Exception {
        callbackStatus = "500";
        // A JSON status of 500 counts as a failed upload even though HTTP says 200.
        upload();
        assertTrue(codes.contains(20007));
    }
}
