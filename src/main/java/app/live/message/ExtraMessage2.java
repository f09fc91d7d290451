package app.live.message;

/**
 * The message that {@link ExtraMessageDecoder4} decodes: a text content with an element type and a
 * duration (tag 2 content, tag 3 elemType, tag 4 duration).
 */
public class ExtraMessage2 extends BaseMessage {
    public String content;

    public long elemType;

    public long duration;
}
