package l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The result of work that may not have finished yet. It ends once, with a result, an error or a
 * cancellation; continuations run on their executor after it ends, in the order they were added.
 * i runs work on background threads, j runs it at once on the calling thread, k on the main
 * thread.
 */
public class f<TResult> {
    public static final ExecutorService i = Executors.newCachedThreadPool();
    public static final Executor j = Runnable::run;
    public static final Executor k = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    private final Object lock = new Object();
    private boolean completed;
    private boolean cancelled;
    private TResult result;
    private Exception error;
    private List<Runnable> continuations = new ArrayList<>();

    /** Runs {@code callable} on {@code executor}; the task ends with its result or its error. */
    public static <T> f<T> b(final Callable<T> callable, Executor executor) {
        final f<T> task = new f<>();
        try {
            executor.execute(() -> {
                try {
                    task.trySetResult(callable.call());
                } catch (CancellationException e) {
                    task.trySetCancelled();
                } catch (Exception e) {
                    task.trySetError(e);
                }
            });
        } catch (Exception e) {
            task.trySetError(e);
        }
        return task;
    }

    /** Runs {@code callable} at once on the calling thread. */
    public static <T> f<T> a(Callable<T> callable) {
        return b(callable, j);
    }

    /** Runs {@code callable} on a background thread. */
    public static <T> f<T> d(Callable<T> callable) {
        return b(callable, i);
    }

    public static <T> f<T> forResult(T value) {
        f<T> task = new f<>();
        task.trySetResult(value);
        return task;
    }

    public static <T> f<T> forError(Exception e) {
        f<T> task = new f<>();
        task.trySetError(e);
        return task;
    }

    public static <T> f<T> cancelled() {
        f<T> task = new f<>();
        task.trySetCancelled();
        return task;
    }

    /** Whether the task has ended. */
    public boolean m() {
        synchronized (lock) {
            return completed;
        }
    }

    /** Whether the task was cancelled. */
    public boolean l() {
        synchronized (lock) {
            return cancelled;
        }
    }

    /** Whether the task ended with an error. */
    public boolean n() {
        synchronized (lock) {
            return error != null;
        }
    }

    /** The result, or null while running or after a failure. */
    public TResult k() {
        synchronized (lock) {
            return result;
        }
    }

    /** The error the task ended with, or null. */
    public Exception j() {
        synchronized (lock) {
            return error;
        }
    }

    /** Blocks until the task has ended. */
    public void r() throws InterruptedException {
        synchronized (lock) {
            while (!completed) {
                lock.wait();
            }
        }
    }

    /**
     * Runs {@code continuation} on {@code executor} once this task ends, whatever the outcome; the
     * returned task ends with what the continuation returns or throws. The last argument is a
     * cancellation token, which no caller gives.
     */
    public <R> f<R> f(final d<TResult, R> continuation, final Executor executor, Object cancellationToken) {
        final f<R> next = new f<>();
        whenDone(() -> {
            try {
                executor.execute(() -> {
                    try {
                        next.trySetResult(continuation.a(f.this));
                    } catch (CancellationException e) {
                        next.trySetCancelled();
                    } catch (Exception e) {
                        next.trySetError(e);
                    }
                });
            } catch (Exception e) {
                next.trySetError(e);
            }
        });
        return next;
    }

    /**
     * Like {@link #f}, for a continuation that returns a task: the returned task ends as that task
     * ends.
     */
    public <R> f<R> g(final d<TResult, f<R>> continuation, final Executor executor, Object cancellationToken) {
        final f<R> next = new f<>();
        whenDone(() -> {
            try {
                executor.execute(() -> {
                    try {
                        f<R> inner = continuation.a(f.this);
                        if (inner == null) {
                            next.trySetResult(null);
                        } else {
                            inner.whenDone(() -> {
                                if (inner.l()) {
                                    next.trySetCancelled();
                                } else if (inner.n()) {
                                    next.trySetError(inner.j());
                                } else {
                                    next.trySetResult(inner.k());
                                }
                            });
                        }
                    } catch (CancellationException e) {
                        next.trySetCancelled();
                    } catch (Exception e) {
                        next.trySetError(e);
                    }
                });
            } catch (Exception e) {
                next.trySetError(e);
            }
        });
        return next;
    }

    private void whenDone(Runnable action) {
        synchronized (lock) {
            if (!completed) {
                continuations.add(action);
                return;
            }
        }
        action.run();
    }

    public boolean trySetResult(TResult value) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            result = value;
            lock.notifyAll();
        }
        runContinuations();
        return true;
    }

    public boolean trySetError(Exception e) {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            error = e;
            lock.notifyAll();
        }
        runContinuations();
        return true;
    }

    public boolean trySetCancelled() {
        synchronized (lock) {
            if (completed) {
                return false;
            }
            completed = true;
            cancelled = true;
            lock.notifyAll();
        }
        runContinuations();
        return true;
    }

    private void runContinuations() {
        List<Runnable> pending;
        synchronized (lock) {
            pending = continuations;
            continuations = null;
        }
        for (Runnable action : pending) {
            action.run();
        }
    }
}
