package com.bytedance.android.live.core.gift;

import android.os.Bundle;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.ies.sdk.widgets.DataCenter;

import app.live.Marker;

/**
 * The gift core of the live room, looked up through ServiceLocator: opens the gift panel (for a
 * receiver, on a tab, on a gift, or from an action URL), closes it, and holds the two switches that let the
 * gift tray and the gift effects consume their queued messages.
 */
public interface IGiftCoreService extends Marker {
    void openGiftDialog(User receiver);

    void openGiftDialog(User receiver, Bundle args);

    void openGiftDialog(int tabIndex);

    void openGiftDialog(int tabIndex, User receiver);

    /** Opens the panel for the receiver, naming where it was opened from. */
    void openGiftDialog(String from, User receiver);

    /** Opens the panel as the given action URL describes. */
    void openGiftDialog(String actionUrl);

    /** Opens the panel on a tab with the gift selected; ownerId 0 means the room's anchor. */
    void openGiftDialog(int tabIndex, long giftId, long ownerId, Bundle args);

    void openGiftDialog(int tabIndex, long giftId, long ownerId, Bundle args, int buffLevel);

    /** Opens the panel with a tip showing the image. */
    void openGiftDialogWithTip(String imageUrl);

    /** Closes the open gift panel. */
    void closeGiftDialog();

    boolean getGiftTraySwitch();

    void setGiftTraySwitch(boolean on);

    boolean getNeedShowGiftEffectSwitch();

    void setNeedShowGiftEffectSwitch(boolean show);

    /** Whether the gift icon shows in the toolbar of this VS room. */
    boolean isVSGiftIconShow(DataCenter dataCenter);
}
