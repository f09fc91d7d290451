package app.live.message;

import java.util.Map;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

import app.live.room.chat.RichText;

/**
 * A gift or notice line of the chat: its kind decides the layout (1 highlighted with a nickname,
 * 8 a rank notice with its rank), with the text, the rich text and the images that the chat card
 * shows.
 */
public class ChatMessage6 extends BaseMessage {
    public User user;

    public long kind;

    public int rank;

    public String content;

    public RichText richText;

    public ImageModel image;

    public ImageModel backgroundImage;

    public String getContent() {
        return content;
    }

    public RichText getRichText() {
        return richText;
    }

    @Override
    public User getUser() {
        return user;
    }

    /** The kind of an item that a message refers to. */
    public static class Info {
        public int type;
    }

    /** The header of a rich message body, as RichMessageDecoder4 reads it. */
    public static class BodyHeader {
        public int index;
        public ImageModel icon;
        public int level;
        public RichText title;
        public ImageModel background;
        public int label;
        public long count;
        public ImageModel avatar;
        public ImageModel badge;
        public ImageModel frame;
        public boolean enabled;
        public long priority;
        public ImageModel cover;
        public Map<String, String> extras;
        public long timestamp;
    }
}
