/*
 * Adapts the network layer's request and response types to OkHttp. a(...) builds an OkHttp Request
 * from the incoming request and picks either CLIENT or a copy with the context's timeouts. It
 * returns an e wrapping a Call that has not run yet. The call runs only when that e's a() is
 * invoked, and cancel() aborts it. toRequestBody wraps outgoing bodies the same way.
 */
package net.landevex;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bytedance.ttnet.http.RequestContext;

import g.a.f0.b0.a;
import g.a.f0.b0.b;
import g.a.f0.b0.d;
import g.a.f0.b0.e;
import g.a.f0.e0.g_2;
import g.a.f0.e0.h;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * The default HTTP client of the network layer: sends each request with OkHttp. One OkHttp client
 * is shared by all instances; a request whose context is a RequestContext gets its timeouts.
 */
public class c implements a {
    /**
     * These are the 15 s defaults; a per-request client built in a() starts from them and
     * overrides only the positive values.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    @Override
    public e a(g.a.f0.b0.c request) {
        Request.Builder builder = new Request.Builder().url(request.b);
        // Headers with a null name or value are dropped, and addHeader keeps repeated names
        // instead of replacing them.
        for (b header : request.c) {
            if (header.a != null && header.b != null) {
                builder.addHeader(header.a, header.b);
            }
        }
        RequestBody body = null;
        if (request.e != null) {
            body = toRequestBody(request.e);
        } else if ("POST".equals(request.a) || "PUT".equals(request.a)) {
            // OkHttp rejects POST and PUT without a body, so these get an empty body with no
            // content type when the request carries none.
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(request.a, body);
        OkHttpClient client = CLIENT;
        Object context = request.getRequestContext();
        if (context instanceof RequestContext) {
            RequestContext timeouts = (RequestContext) context;
            // newBuilder shares CLIENT's connection pool and dispatcher, so only the timeouts
            // differ. For example, c=5000, d=0, e=0 gives a 5 s connect timeout and keeps 15 s for
            // read and write.
            OkHttpClient.Builder custom = CLIENT.newBuilder();
            if (timeouts.c > 0) {
                custom.connectTimeout(timeouts.c, TimeUnit.MILLISECONDS);
            }
            if (timeouts.d > 0) {
                custom.readTimeout(timeouts.d, TimeUnit.MILLISECONDS);
            }
            if (timeouts.e > 0) {
                custom.writeTimeout(timeouts.e, TimeUnit.MILLISECONDS);
            }
            client = custom.build();
        }
        // The call is created here but not executed. An OkHttp Call runs at most once, so a() on
        // the returned object works only once.
        final Call call = client.newCall(builder.build());
        return new e() {
            @Override
            public d a() throws IOException {
                Response response = call.execute();
                List<b> headers = new ArrayList<>();
                Headers okHeaders = response.headers();
                for (int i = 0; i < okHeaders.size(); i++) {
                    headers.add(new b(okHeaders.name(i), okHeaders.value(i)));
                }
                final ResponseBody responseBody = response.body();
                g_2 input = responseBody == null ? null : new g_2() {
                    @Override
                    public String a() {
                        MediaType type = responseBody.contentType();
                        return type == null ? null : type.toString();
                    }

                    @Override
                    public long length() {
                        return responseBody.contentLength();
                    }

                    @Override
                    public InputStream e() {
                        return responseBody.byteStream();
                    }
                };
                // The URL comes from the response's request, so after redirects it is the final
                // address, not request.b. Nothing here closes the response, so whoever reads the
                // stream from e() owns closing it.
                return new d(response.request().url().toString(), response.code(), response.message(), headers, input);
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private static RequestBody toRequestBody(final h output) {
        // MediaType.parse gives null for an unparsable type, so a bad mimeType sends the body
        // without a Content-Type.
        final MediaType type = output.mimeType() == null ? null : MediaType.parse(output.mimeType());
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return output.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                output.c(sink.outputStream());
            }
        };
    }
}
