package app.core.infra.thread.task;

import app.util.ThreadType;

/**
 * A named job handed to {@link TaskDispatcher}; its priority picks the kind of pool thread that
 * runs it.
 */
public interface DispatchTask extends Runnable {
    String getName();

    ThreadType getPriority();
}
