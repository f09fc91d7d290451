package app.network.api;

/**
 * Hands the Retrofit of {@link NetworkManager} the client it was made with.
 */
public class RequestAdapter implements g.a.f0.b0.a.a_2 {
    private final g.a.f0.b0.a client;

    public RequestAdapter(g.a.f0.b0.a client) {
        this.client = client;
    }

    @Override
    public g.a.f0.b0.a get() {
        return client;
    }
}
