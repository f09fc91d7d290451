package app.common.loading;

/** A list's loading indicator. */
public interface LoadingIndicator {
    /** Told by a list presenter about its loading; the comment list keeps one without calls. */
    interface LoadingListener {
    }
}
