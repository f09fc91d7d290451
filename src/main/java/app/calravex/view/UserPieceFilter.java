package app.calravex.view;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

import app.live.room.chat.TextPiece;
import app.live.room.chat.TextPieceUser;
import kotlin.jvm.functions.Function1;

/**
 * Gives the avatar of a user text piece (thumb, else medium), or null for a piece without a user;
 * the special entry banner shows the first user piece's avatar.
 */
public final class UserPieceFilter implements Function1<TextPiece, ImageModel> {
    public static final UserPieceFilter INSTANCE = new UserPieceFilter();

    private UserPieceFilter() {
    }

    @Override
    public ImageModel invoke(TextPiece piece) {
        if (piece == null) {
            return null;
        }
        TextPieceUser pieceUser = piece.getUserValue();
        User user = pieceUser != null ? pieceUser.getUser() : null;
        if (user == null) {
            return null;
        }
        return user.avatarThumb != null ? user.avatarThumb : user.avatarMedium;
    }
}
