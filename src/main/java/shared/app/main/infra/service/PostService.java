package shared.app.main.infra.service;

/**
 * The HTTP client that the network SDK sends through: a client of the network layer
 * (g.a.f0.b0.a), which turns a request into a call.
 */
public interface PostService extends g.a.f0.b0.a {
}
