/*
 * A client is built with EmptyDeviceIdInterceptor and a RecordingClient behind it, and each
 * FeedApi call is run through it; the recorded URLs show which query parameters got past the
 * interceptor. The backend property is cleared around each test so URLs keep the base URL given
 * here, and the client's fixed status lets a second test send back a 500.
 */
package app.network.interceptor2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ss.android.common.util.NetworkUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import g.a.f0.b;
import g.a.f0.b0.c;
import g.a.f0.b0.d;
import g.a.f0.b0.e;
import g.a.f0.c0.h;
import g.a.f0.c0.y_2;
import g.a.f0.r_2;
import g.a.f0.w_2;

/**
 * EmptyDeviceIdInterceptor in a service call: an empty device_id query parameter is dropped before
 * the request reaches the client, a present one is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyDeviceIdInterceptorTest {
    /** The backend stand-in's mapping (set by the start's tests in this JVM) is off here: the test reads the code's own URLs. */
    private String backend;

    @Before
    public void noBackendMapping() {
        // clearProperty returns the old value, which is kept so the After method can put it back;
        // null means nothing was set and nothing is restored.
        backend = System.clearProperty(NetworkUtils.BACKEND_PROPERTY);
    }

    @After
    public void restoreBackendMapping() {
        if (backend != null) System.setProperty(NetworkUtils.BACKEND_PROPERTY, backend);
    }

    interface FeedApi {
        @h("/aweme/v1/feed/")
        b<String> feed(@y_2("device_id") String deviceId, @y_2("count") int count);
    }

    /** Answers every request with the given status and body, and records the URLs it was sent. */
    static final class RecordingClient implements g.a.f0.b0.a {
        final List<String> urls = new ArrayList<>();
        final int status;

        RecordingClient(int status) {
            this.status = status;
        }

        @Override
        public e a(final c request) {
            // Records the request's b field before answering, one entry per call in call order,
            // which is why the tests read index 0 and then index 1.
            urls.add(request.b);
            return new e() {
                @Override
                public d a() throws IOException {
                    // Every answer has the same plain-text body ok and the constructor's status;
                    // cancel does nothing because the answer is built at once.
                    return new d(request.b, status, "", null,
                            new g.a.f0.e0.e("text/plain", "ok".getBytes(StandardCharsets.UTF_8)));
                }

                @Override
                public void cancel() {
                }
            };
        }
    }

    private static FeedApi api(final RecordingClient client) {
        // A fresh client is built around the given RecordingClient each time, with the interceptor
        // sitting between the FeedApi method and the recorder.
        return new r_2.b()
                .g("https://api.example.com")
                .c(new EmptyDeviceIdInterceptor())
                .e(() -> client)
                .d()
                .b(FeedApi.class);
    }

    @Test
    public void emptyDeviceIdIsDroppedAndOthersKept() throws Exception {
        RecordingClient client = new RecordingClient(200);
        FeedApi api = api(client);

        w_2<String> response = api.feed("", 10).l();
        assertTrue(response.d());
        assertEquals("ok", response.b);
        // With device_id empty only count is left, so the query holds a single parameter.
        assertEquals("https://api.example.com/aweme/v1/feed/?count=10", client.urls.get(0));

        api.feed("42", 10).l();
        assertEquals("https://api.example.com/aweme/v1/feed/?device_id=42&count=10", client.urls.get(1));
    }

    @Test
    public void errorStatusGivesNoBody() throws Exception {
        RecordingClient client = new RecordingClient(500);
        w_2<String> response = api(client).feed("1", 1).l();
        assertFalse(response.d());
        assertEquals(500, response.a());
        assertNull(response.b);
    }
}
