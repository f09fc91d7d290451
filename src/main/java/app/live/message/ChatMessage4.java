/*
 * Group gift message whose LinkMessageBase overrides return queueInfo as priority info, text as
 * description, and false for isImmediate, unlike GiftMessage's free-cell check.
 */
package app.live.message;

import app.gift.message2.TrayInfo;
import app.live.room.chat.ImageWrapper;
import app.live.room.chat.RichText;

/** A group gift message; decoded by {@link ChatMessageDecoder4}. */
public class ChatMessage4 extends LinkMessageBase {
    public long sourceType;
    public long sourceId;
    public PointsData pointsData;
    public long rank;
    public QueueInfo queueInfo;
    public String text;
    public ImageWrapper iconWrapper;
    public RichText textInfo;

    public TrayInfo giftTrayInfo;

    @Override
    public QueueInfo getPriorityInfo() {
        return queueInfo;
    }

    @Override
    public String getDescription() {
        // A null text yields "", so the description is never null.
        return text == null ? "" : text;
    }

    @Override
    public boolean isImmediate() {
        return false;
    }
}
