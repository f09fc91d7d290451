package shared.app.main.module.base.net;

import shared.app.main.infra.service.PostService;

/**
 * Hands the network layer its HTTP client: the subclass creates it (createClient), on the first
 * get(), and the same client serves every later get().
 */
public abstract class HttpClientAdapter implements g.a.f0.b0.a.a_2 {
    private PostService client;

    public abstract PostService createClient();

    @Override
    public synchronized g.a.f0.b0.a get() {
        if (client == null) {
            client = createClient();
        }
        return client;
    }
}
