package app.live.room.chat;

import java.util.HashMap;
import java.util.List;

/**
 * One batch of the message fetch (protobuf): the messages, the cursor to send with the next fetch,
 * the fetch and heartbeat intervals, the server's time, the fetch type and its route params, and
 * whether the batch must be acknowledged.
 */
public class ProtoMessageFetchResult {
    public List<BaseProtoMessage> messages;
    public String cursor;
    public long fetchInterval;
    public long serverTime;
    public String extra;
    public int fetchType;
    public HashMap<String, String> params;
    public long heartbeatInterval;
    public boolean needAck;
    public String serverAddress;

    /**
     * One message of the batch still in its wire form: its method name (which message class
     * decodes the payload), the payload bytes, its id, type and sequence number.
     */
    public static class BaseProtoMessage {
        public String method;
        public byte[] payload;
        public long messageId;
        public int messageType;
        public long sequence;
    }
}
