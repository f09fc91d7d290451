package com.bytedance.android.live.room;

import android.app.Activity;
import android.os.Bundle;

import app.live.Marker;
import app.live.model.certification.CertificationInfo;
import app.live.scene.LotteryAnimator;
import app.live.sdk.core.broadcast.model2.panel.PlayerPanelHost;
import app.livehost.verify.RealNameCallback;

/**
 * The live SDK's room-side services that the link, KTV and toolbar code reach through the service
 * locators: the audience's voice-room theme store, the real-name conflict page and the lottery
 * animation player.
 */
public interface ILiveSDKService extends Marker {
    /** The themes the audience side shows, one per scene type (the anchor's are the broadcast service's). */
    PlayerPanelHost getAudienceThemeManager();

    /**
     * Opens the real-name conflict page for a link request the server refused; the callback hears
     * how it ends. requestCode identifies the caller's flow.
     */
    void handleRealNameConflict(Activity activity, int requestCode, CertificationInfo info, Bundle args,
            RealNameCallback callback);

    /** The player of lottery animations, or null when none is available. */
    LotteryAnimator getLottiePlayService();
}
