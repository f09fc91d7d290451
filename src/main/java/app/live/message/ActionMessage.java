package app.live.message;

/**
 * A seat action message of the multi-guest room, as ActionMessageDecoder fills it: the common
 * message data (field 1), the action's type (field 2), the position list (field 3) and the
 * verified positions (field 4).
 */
public class ActionMessage extends BaseMessage {
    /** Field 2, as ProtoHelper.readObject gives it (a number or a text, by the wire type). */
    public Object actionType;

    public SytatoPositionList positionList;

    public VerifyPositionMessage actions;
}
