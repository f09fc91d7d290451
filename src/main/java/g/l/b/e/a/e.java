package g.l.b.e.a;

import java.util.concurrent.Future;

/**
 * The pending result of an asynchronous call, as network service methods return it; get() waits
 * for the result.
 */
public interface e<T> extends Future<T> {
}
