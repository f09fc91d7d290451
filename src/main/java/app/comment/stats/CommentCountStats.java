package app.comment.stats;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The hot-patch slots of the comment counting that ChatCommentPresenter does after each sent
 * comment (audio, admin, privilege, chat, subscribe emoji). The count itself is kept in the room's
 * interactivity stat (ComboCounter.commentCount, which the drawer reads); this class holds only the
 * patch redirects that the counting code asks first, for itself and for its companion.
 */
public final class CommentCountStats {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }
    }
}
