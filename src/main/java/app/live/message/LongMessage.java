package app.live.message;

/** A message that carries a value and an extra value, as {@link LongMessageDecoder} fills it. */
public class LongMessage extends BaseMessage {
    public long value;

    public long extraValue;
}
