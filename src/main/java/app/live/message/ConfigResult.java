package app.live.message;

/**
 * The message that {@link ChatMessageDecoder} decodes: a toast text with its priority (tag 2
 * priority, tag 3 toast).
 */
public class ConfigResult extends BaseMessage {
    public long priority;

    public String toast;
}
