package shared.sdk.http.client.builder;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import shared.app.main.infra.service.PostService;

/**
 * A client that runs each request through its interceptors, in the order added, before it is sent.
 */
public abstract class ClientBuilder implements PostService {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final List<g.a.f0.d0.a> interceptors = new ArrayList<>();
}
