package app.task.callback;

/** Callback that can be cancelled. */
public interface CancellableCallback extends Cancellable2 { }
