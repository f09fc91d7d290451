/*
 * Callback for a sent gift with a total count and for a received gift.
 */
package app.pk.base;

import app.interact.model.UserSearchInfo;

public interface GiftCallback {
    void onGiftSent(int totalCount, UserSearchInfo info);

    void onGiftReceived(UserSearchInfo info);
}
