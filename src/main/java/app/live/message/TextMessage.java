package app.live.message;

/** A message carrying only the common header and an enabled flag, decoded by {@link TextMessageDecoder8}. */
public class TextMessage extends BaseMessage {
    public boolean enabled;
}
