package app.card;

import app.live.message.BaseMessage;

/**
 * Badge type of a card shown in the anchor's message filter scene, where it replaces the type
 * worked out from the user's badges.
 */
public final class InviteSuccessConsumer {
    public static final InviteSuccessConsumer instance = new InviteSuccessConsumer();

    /** The filter list shows messages plainly, without a badge style: type 0. */
    public int resolveBadgeType(BaseMessage message) {
        return 0;
    }
}
