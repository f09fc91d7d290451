/*
 * Extends ContentItem with an owner user and a request id.
 */
package app.live.base.model;

import com.bytedance.android.live.base.model.user.User;

public interface ItemWithOwner extends ContentItem {

    User getOwner();

    String getRequestId();
}
