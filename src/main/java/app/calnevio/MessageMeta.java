/*
 * Read access to a message's timestamp, sending user and message id.
 */
package app.calnevio;

import com.bytedance.android.live.base.model.user.User;

public interface MessageMeta {

    long getTimestamp();

    User getUser();

    String getMessageId3();
}
