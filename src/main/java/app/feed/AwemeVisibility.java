package app.feed;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * Who may see an aweme: its status's private_status is 1 for the author alone and 2 for the
 * author's friends (users who follow each other with the author).
 */
public final class AwemeVisibility {
    public static final int PRIVATE = 1;
    public static final int FRIENDS_ONLY = 2;
    /** The follow status of a user followed back: a friend. */
    public static final int FOLLOW_STATUS_MUTUAL = 2;

    private AwemeVisibility() {
    }

    private static int privateStatus(Aweme aweme) {
        return aweme == null || aweme.getStatus() == null ? 0 : aweme.getStatus().getPrivateStatus();
    }

    /** Only the author may see it. */
    public static boolean isPrivate(Aweme aweme) {
        return privateStatus(aweme) == PRIVATE;
    }

    /** Only the author's friends may see it. */
    public static boolean isFriendsOnly(Aweme aweme) {
        return privateStatus(aweme) == FRIENDS_ONLY;
    }

    /** The viewer and the author follow each other. */
    public static boolean isFriendOfAuthor(Aweme aweme) {
        return aweme != null && aweme.getAuthor() != null && aweme.getAuthor().getFollowStatus() == FOLLOW_STATUS_MUTUAL;
    }
}
