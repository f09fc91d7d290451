package app.base.lib.aweme.core.review;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Checks on an aweme's review state.
 */
public final class AwemeChecker {
    private AwemeChecker() {
    }

    /** Whether the aweme's status says it is still being reviewed. */
    public static boolean isUnderReview(Aweme aweme) {
        return aweme != null && aweme.getStatus() != null && aweme.getStatus().isInReviewing();
    }
}
