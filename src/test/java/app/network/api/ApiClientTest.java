package app.network.api;

import com.beldera.lift.bean.device.VersionUpdating;
import com.beldera.lift.manager.result.base.ObjectResult;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * ApiClient against a local HTTP server: base URLs are settings, the token header, JSON and empty bodies.
 */
public class ApiClientTest {

    private HttpServer server;
    private String baseUrl;
    private String savedUserBaseUrl, savedElevatorBaseUrl;
    private final List<String> requests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. It is read back after start to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Each request is recorded as method, URI and the token header, so the test can see
            // exactly what reached the server.
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " token=" + exchange.getRequestHeaders().getFirst("token"));
            // Every path gets the same JSON reply.
            byte[] body = "{\"status\":200,\"message\":\"ok\",\"data\":{\"versionRemark\":\"1.1.28\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The base URLs are static and shared by all tests in the JVM. They are saved here and
        // restored in tearDown.
        savedUserBaseUrl = ApiClient.userBaseUrl;
        savedElevatorBaseUrl = ApiClient.elevatorBaseUrl;
    }

    @After
    public void tearDown() {
        ApiClient.userBaseUrl = savedUserBaseUrl;
        ApiClient.elevatorBaseUrl = savedElevatorBaseUrl;
        server.stop(0);
    }

    @Test
    public void callThroughApiClientReachesTheConfiguredHostWithTokenAndParsesJson() {
        // Set before initApis, so the APIs it builds point at the local server.
        ApiClient.elevatorBaseUrl = baseUrl;
        ApiClient.userBaseUrl = baseUrl;
        ApiClient client = new ApiClient();
        client.setToken("t0k");
        client.initApis();

        ObjectResult<VersionUpdating> result = client.elevatorApi.getVersionUpdating("1.1.27").blockingFirst();

        assertTrue(result.isSuccess());
        assertEquals("1.1.28", result.getData().getVersionRemark());
        // The version travels as a query parameter and the token as a header named token.
        assertEquals("GET /versionUpdating/version?version=1.1.27 token=t0k", requests.get(0));
    }

    @Test
    public void emptyBodyBecomesNullOtherBodiesGoToGson() throws Exception {
        // Retrofit asks converter factories in the order they are added. The null-body factory
        // must come first and hand non-empty bodies on to Gson.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new ApiClient().new NullBodyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Converter<ResponseBody, ObjectResult<String>> converter = retrofit.responseBodyConverter(
                new TypeToken<ObjectResult<String>>() {}.getType(), new Annotation[0]);

        // An empty body gives null instead of a Gson end-of-input error.
        assertNull(converter.convert(ResponseBody.create(MediaType.parse("application/json"), "")));
        ObjectResult<String> result = converter.convert(ResponseBody.create(MediaType.parse("application/json"), "{\"status\":500,\"message\":\"no\"}"));
        assertEquals(500, result.getStatus());
        assertEquals("no", result.getEssage());
    }
}
