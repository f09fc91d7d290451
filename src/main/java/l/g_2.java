package l;

/**
 * Runs a continuation only when the task succeeded: a failed or cancelled task passes its failure
 * or cancellation on without calling it.
 */
public class g_2<TResult, TContinuationResult> implements d<TResult, f<TContinuationResult>> {
    private final f<TResult> task;
    private final d<TResult, TContinuationResult> continuation;

    public g_2(f<TResult> task, d<TResult, TContinuationResult> continuation) {
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public f<TContinuationResult> a(f<TResult> completed) {
        if (completed.n()) {
            return f.forError(completed.j());
        }
        if (completed.l()) {
            return f.cancelled();
        }
        return completed.f(continuation, f.j, null);
    }
}
