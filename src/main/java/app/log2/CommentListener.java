package app.log2;

/**
 * Told by a {@link BaseModel} when its request finished: with success, or with the failure.
 */
public interface CommentListener {
    void onSuccess();

    void onFailed(Exception e);
}
