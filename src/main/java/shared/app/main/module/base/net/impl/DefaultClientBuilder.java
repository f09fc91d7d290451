package shared.app.main.module.base.net.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import g.a.f0.b0.c;
import g.a.f0.b0.d;
import g.a.f0.b0.e;
import g.a.f0.w_2;
import shared.sdk.http.client.builder.ClientBuilder;

/**
 * Sends each request through the builder's interceptors and then with OkHttp (OkHttp3Client).
 * The interceptors are read when the call runs, so all that were added by then take part.
 */
public class DefaultClientBuilder extends ClientBuilder {
    private final OkHttp3Client transport = new OkHttp3Client();

    @Override
    public e a(final c request) {
        return new e() {
            private volatile e sending;
            private volatile boolean canceled;

            @Override
            public d a() throws IOException {
                List<g.a.f0.d0.a> chain = new ArrayList<>(interceptors);
                // The last step sends the request that the interceptors before it passed on.
                chain.add(next -> {
                    if (canceled) {
                        throw new UncheckedIOException(new IOException("Canceled"));
                    }
                    sending = transport.a(next.request());
                    try {
                        d raw = sending.a();
                        return w_2.success(raw.e, raw);
                    } catch (IOException ex) {
                        throw new UncheckedIOException(ex);
                    }
                });
                try {
                    return new g.a.f0.d0.b(chain, 0, request, null).a(request).raw();
                } catch (UncheckedIOException ex) {
                    throw ex.getCause();
                }
            }

            @Override
            public void cancel() {
                canceled = true;
                e call = sending;
                if (call != null) {
                    call.cancel();
                }
            }
        };
    }
}
