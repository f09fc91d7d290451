package app.logsender;

/**
 * One log entry of the upload queue: its row id in the queue table, the payload, the key of the
 * config it is uploaded under, how often its upload failed and when it was last tried. Entries wait
 * in LogSender's pending list until the LogSender thread stores them.
 */
public class DrawerEventListener {
    public long id;
    public byte[] payload;
    public String configKey;
    public int retryCount;
    public long lastAttemptTime;

    public DrawerEventListener() {
    }

    public DrawerEventListener(String configKey, byte[] payload) {
        this.configKey = configKey;
        this.payload = payload;
    }
}
