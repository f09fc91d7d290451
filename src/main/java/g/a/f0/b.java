package g.a.f0;

/**
 * One call of a service method: l() runs it and returns the response, b(callback) runs it in the
 * background and reports to the callback; a call runs once, clone() gives a fresh one.
 */
public interface b<T> extends Cloneable {
    w_2<T> l() throws Exception;

    /** The same as l(). */
    w_2<T> execute() throws Exception;

    void b(e<T> callback);

    void cancel();

    boolean isCanceled();

    b<T> clone();

    g.a.f0.b0.c request();
}
