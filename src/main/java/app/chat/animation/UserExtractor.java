package app.chat.animation;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;

import app.live.room.chat.TextPiece;

import java.util.List;

/**
 * Finds the user that a rich text names: the user of its first piece that carries one.
 */
public class UserExtractor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The first piece's user, skipping pieces without a user value; null when none has one. */
    public static User extract(List<TextPiece> pieces) {
        if (pieces == null) {
            return null;
        }
        for (TextPiece piece : pieces) {
            if (piece != null && piece.userValue != null && piece.userValue.user != null) {
                return piece.userValue.user;
            }
        }
        return null;
    }
}
