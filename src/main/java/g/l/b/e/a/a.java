package g.l.b.e.a;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future that its subclass completes: l(value) sets the result, m(throwable) the failure; the
 * first completion wins. cancel() completes it as cancelled and calls i() so the subclass can
 * stop its work.
 */
public abstract class a<V> implements e<V> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final Object lock = new Object();
    private boolean completed;
    private boolean cancelled;
    private V value;
    private Throwable failure;

    /** Sets the result; false when the future had already completed. */
    public boolean l(V result) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            value = result;
            completed = true;
        }
        done.countDown();
        return true;
    }

    /** Sets the failure; false when the future had already completed. */
    public boolean m(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException("throwable");
        }
        synchronized (lock) {
            if (completed) {
                return false;
            }
            failure = throwable;
            completed = true;
        }
        done.countDown();
        return true;
    }

    /** Called once when the future is cancelled. */
    public void i() {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            cancelled = true;
            completed = true;
        }
        done.countDown();
        i();
        return true;
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return completed;
        }
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private V result() throws ExecutionException {
        synchronized (lock) {
            if (cancelled) {
                throw new CancellationException();
            }
            if (failure != null) {
                throw new ExecutionException(failure);
            }
            return value;
        }
    }
}
