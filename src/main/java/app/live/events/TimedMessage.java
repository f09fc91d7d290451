/*
 * Holds one timed message event: the kind, key, content, sender and count constructors fill the
 * message side, while the other constructors fill sender, receiver and timing, and anything a
 * constructor doesn't set keeps its default of 0, false, null or "".
 */
package app.live.events;

public class TimedMessage {
    public int kind;
    public String key;
    public String content;
    public String sender;
    public int count;
    public long duration;
    public long timeout;
    public long startTime;
    public String reason = "";
    public String receiver;
    public long endTime;
    public long expiry;
    public boolean flagged = false;

    public String label = "";

    /** The optional fields of a recharge request (the H5 recharge call): 0 or "" when not given. */
    public long moneyDiff;
    public long previousGiftId;
    public long previousGiftMoney;
    public long previousPayMoney;
    public String previousGiftType = "";
    public String requestPage = "";

    public TimedMessage(int type, String sender) {
        // Chains through the four-argument form to the five-argument one, so key and content
        // become "" and count becomes 0.
        this(type, "", "", sender);
    }

    public TimedMessage(int type, String tip, String content, String sender) {
        this(type, tip, content, sender, 0);
    }

    public TimedMessage(int type, String tip, String content, String sender, int count) {
        this.kind = type;
        this.key = tip;
        this.content = content;
        this.sender = sender;
        this.count = count;
    }

    /**
     * kind stays 0, and key and content stay null here, unlike the chained forms, which set them
     * to "".
     */
    public TimedMessage(String sender, String receiver, long startTime) {
        this.sender = sender;
        this.receiver = receiver;
        this.startTime = startTime;
    }

    public TimedMessage(String clientMsgId, String sendUser, long duration, long timeout,
                        long endTime, long startTime, String reason) {
        // The client message id goes into sender and the sending user into receiver, so readers of
        // this form must look there for them.
        this.sender = clientMsgId;
        this.receiver = sendUser;
        this.duration = duration;
        this.timeout = timeout;
        this.endTime = endTime;
        this.startTime = startTime;
        this.reason = reason;
    }

    /**
     * Fills the same fields as the seven-argument form, plus expiry and flagged.
     */
    public TimedMessage(String clientMsgId, String sendUser, long duration, long timeout,
                        long endTime, long startTime, String reason, long expiry, boolean flag) {
        this.sender = clientMsgId;
        this.receiver = sendUser;
        this.duration = duration;
        this.timeout = timeout;
        this.endTime = endTime;
        this.startTime = startTime;
        this.reason = reason;
        this.expiry = expiry;
        this.flagged = flag;
    }
}
