package g.a.f0;

/**
 * Receives the end of an enqueued call: b with the response, c with the failure.
 */
public interface e<T> {
    void b(b<T> call, w_2<T> response);

    void c(b<T> call, Throwable throwable);
}
