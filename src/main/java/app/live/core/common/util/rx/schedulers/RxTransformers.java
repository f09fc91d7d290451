package app.live.core.common.util.rx.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers shared by the live code.
 */
public final class RxTransformers {
    /** Runs work off the main thread, on RxJava's pooled background threads. */
    public static final Scheduler WORKER = Schedulers.io();

    private RxTransformers() {
    }
}
