/*
 * Bridges the network runtime's request and response types to the host's network. createClient
 * wraps one request in a call whose a() copies its headers to NameValuePairs, sends it by host GET
 * or POST, runs the host call with execute() and converts the StreamResponse through toResponse.
 * Cancelling sets a flag that is checked before sending and after execute() returns. It does not
 * stop a host call that is already running.
 */
package app.network.api;

import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.depend.HostCall;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.live.Marker;
import app.live.base.model.NameValuePair;
import app.live.room.config.StreamResponse;
import g.a.f0.b0.b;
import g.a.f0.b0.c;
import g.a.f0.b0.d;
import g.a.f0.b0.e;
import g.a.f0.e0.g_2;
import g.a.f0.e0.h;

/**
 * The live SDK's client side of {@link NetworkManager}: its requests go out through the host's
 * network ({@link IHostNetwork#get}/{@link IHostNetwork#post}) and the host's
 * {@link StreamResponse} comes back as the response of the renamed Retrofit. NetworkManager reads
 * it from its static hostConfig.
 */
public class RetrofitFactory implements Marker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** One execution of request through network. */
    public e createClient(final IHostNetwork network, final c request) {
        return new e() {
            // Volatile because cancel() may run on a different thread than a().
            private volatile boolean canceled;

            @Override
            public d a() throws IOException {
                if (canceled) {
                    throw new IOException("Canceled");
                }
                List<NameValuePair> headers = new ArrayList<>();
                for (b header : request.getHeaders()) {
                    headers.add(new NameValuePair(header.getName(), header.getValue()));
                }
                HostCall<StreamResponse> call;
                h body = request.getBody();
                // Only a GET without a body uses network.get. A GET with a body, and every other
                // method such as DELETE, goes through network.post.
                if ("GET".equalsIgnoreCase(request.getMethod()) && body == null) {
                    call = network.get(request.getUrl(), headers);
                } else {
                    // Without a body, the post sends zero bytes and a null content type.
                    byte[] bytes = new byte[0];
                    String contentType = null;
                    if (body != null) {
                        // The whole body is buffered in memory first, because network.post takes a
                        // byte array.
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        body.c(out);
                        bytes = out.toByteArray();
                        contentType = body.mimeType();
                    }
                    call = network.post(request.getUrl(), headers, contentType, bytes);
                }
                StreamResponse response = call.execute();
                // A cancel during execute() discards the host's answer and fails the call instead.
                if (canceled) {
                    throw new IOException("Canceled");
                }
                return toResponse(request, response);
            }

            @Override
            public void cancel() {
                canceled = true;
            }
        };
    }

    static d toResponse(c request, final StreamResponse response) {
        // A missing host response gives status 0 with no headers and no body stream.
        if (response == null) {
            return new d(request.getUrl(), 0, null, null, null);
        }
        List<b> headers = new ArrayList<>();
        if (response.headers != null) {
            for (NameValuePair pair : response.headers) {
                headers.add(new b(pair.getName(), pair.getValue()));
            }
        }
        g_2 input = new g_2() {
            @Override
            public String a() {
                return response.contentType;
            }

            @Override
            public long length() {
                // This is -1 whenever there is no byte array, even when a stream or a file
                // supplies the body.
                return response.body != null ? response.body.length : -1;
            }

            @Override
            public InputStream e() throws IOException {
                // Sources are tried in order: the stream, then the bytes, then the file, else an
                // empty stream. The same stream object is returned on every call.
                if (response.stream != null) {
                    return response.stream;
                }
                if (response.body != null) {
                    return new ByteArrayInputStream(response.body);
                }
                if (response.filePath != null) {
                    return new FileInputStream(response.filePath);
                }
                return new ByteArrayInputStream(new byte[0]);
            }
        };
        // The host's final URL is used when present; otherwise the request's URL is kept.
        String url = response.url != null ? response.url : request.getUrl();
        return new d(url, response.statusCode, null, headers, input);
    }
}
