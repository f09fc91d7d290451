package net.landevex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import g.a.f0.b0.c;
import g.a.f0.b0.d;
import g.a.f0.w_2;
import sdk.net.base.frameworks.network.common.BaseRequestInfo;
import sdk.net.monitor.info.RequestContext;

/** What NetworkInterceptor records of a response on the request info its context carries. */
@RunWith(RobolectricTestRunner.class)
public class NetworkInterceptorTest {
    @Test
    public void aPlainRequestInfoGetsTheStatusAndRemoteIp() {
        RequestContext context = new RequestContext();
        context.requestInfo = new BaseRequestInfo();
        context.remoteIp = "10.0.0.7";
        String url = "https://example.com/feed/";
        w_2<Object> response = w_2.success(null, new d(url, 200, "OK", new ArrayList<>(), null));
        response.extraInfo = context;

        new NetworkInterceptor().postProcess(new c("GET", url, new ArrayList<>(), null), response);

        assertEquals(200, context.requestInfo.statusCode);
        assertEquals("10.0.0.7", context.requestInfo.remoteIp);
    }
}
