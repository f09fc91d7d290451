/*
 * Holds an optional Future and cancels it with interruption while still running, then clears it;
 * the constructor ignores its arguments.
 */
package app.dns;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import app.HttpRequester;

public final class DnsFutureHolder {
    public Future task;

    public DnsFutureHolder(ExecutorService executorService, HttpRequester httpRequester) {
    }

    public void cancel() {
        Future future = this.task;
        if (future != null && !future.isDone()) {
            this.task.cancel(true);
            this.task = null;
        }
    }
}
