package l;

/**
 * A step that runs when a {@link f task} completes and turns it into the next step's result.
 */
public interface d<TTaskResult, TContinuationResult> {
    TContinuationResult a(f<TTaskResult> task) throws Exception;
}
