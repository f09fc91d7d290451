package app.task.callback;

/** Something that can be cancelled. */
public interface Cancellable2 {
    /**
     * Stops the work this object stands for.
     */
    void cancel();
}
