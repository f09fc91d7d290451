package app.live.message;

import app.gift.message2.TrayInfo;
import app.live.room.chat.ImageWrapper;
import app.live.room.chat.RichText;
import com.bytedance.android.live.base.model.user.User;

/** A group gift message; decoded by {@link ChatMessageDecoder4}. */
public class ChatMessage4 extends BaseMessage {
    public long sourceType;
    public long sourceId;
    public User user;
    public User toUser;
    public PointsData pointsData;
    public long rank;
    public QueueInfo queueInfo;
    public String text;
    public ImageWrapper iconWrapper;
    public RichText textInfo;

    public TrayInfo giftTrayInfo;
}
