package live.core.sdk.model.message.extra.game;

import com.google.gson.annotations.SerializedName;

/**
 * The notice in a game state message's extra config (JSON): type 1 with a content text becomes a
 * colored line on the public screen (CommentPresenter shows it).
 */
public class GameExtraNotice {
    @SerializedName("type")
    public int type;

    @SerializedName("content")
    public String content;
}
