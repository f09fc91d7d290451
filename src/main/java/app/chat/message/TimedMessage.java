/*
 * Message item that always reports itself as a system message and sets its inherited timestamp to
 * 30000 when constructed.
 */
package app.chat.message;

import app.model.item.MessageItem;

public class TimedMessage extends MessageItem {

    public long startTime;
    public String label;
    public String title2;
    public String url;
    public TimedMessage(long id, String label, String label2) {
        super(id, label, label2, "");
        this.timestamp = 30000L;
    }

    @Override
    public boolean isSystem() {
        return true;
    }
}
