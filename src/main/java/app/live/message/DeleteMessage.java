/*
 * Deletion message typed IM_DELETE by its constructor, carrying the ids of the messages to delete
 * as a list of Longs.
 */
package app.live.message;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import message.type.MessageType;

public class DeleteMessage extends BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<Long> messageIds;

    public DeleteMessage() {
        this.type = MessageType.IM_DELETE;
    }
}
