package com.bytedance.android.livehostapi.business;

import app.live.Marker;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import android.view.View;

import java.util.List;
import java.util.Map;

import app.live.dialog.LifeComponentCallback;
import app.live.hostapi.ad.ICommerceComponentCallback;
import app.live.hostapi.ad.ILiveAdAnchorView;
import app.live.hostapi.ad.ILiveAdCardWindow;
import app.live.hostapi.ad.ILiveAdItem;
import app.live.hostapi.ad.ILiveAdLandingPage;
import app.live.room.model.StampItem;
import java.util.HashMap;
import live.sdk.core.app.common.callback.ChangeCallback;
import kotlin.Pair;

/**
 * The host's live-ad service: the ad views, cards and landing pages of a live room and the
 * commerce components that the room's ad messages ask for. The host registers its
 * implementation under this type; without one the room shows no ads.
 */
public interface IHostLiveAd extends Marker {
    /** The domain, with scheme, of the host's ad api. */
    String getHostDomain();

    /** Told when the live player got the broadcast-finished message. */
    void livePlayerReceivedBroadcastFinishMsg();

    ILiveAdAnchorView getLiveAdAnchorView(Context context, Bundle params);

    ILiveAdCardWindow getLiveAdCardWindow(Activity activity, Bundle params);

    ILiveAdLandingPage getLiveAdLandingPageDialogFragment(Context context, Bundle params, FragmentManager fragmentManager);

    /**
     * Opens the url in its app; the first value tells whether it was opened, the second names the
     * app or is "NoDialog" when no prompt was shown.
     */
    Pair<Boolean, String> handleOpenUrl(String url, boolean confirm, Context context);

    /** Passes an ad message of the room on to the ad's web content. */
    void sendMsgContentToJS(long messageType, String content);

    /** The ad items that a commerce message's content describes; empty or null when none. */
    List<ILiveAdItem> constructLiveItems(String content);

    /** The single ad item of a commerce message's content, or null. */
    Object constructLiveAdItems(String content);

    void requestCommerceComponent(String eventType, long roomId, String ext, ICommerceComponentCallback callback, boolean restrictedRoom);

    /** Asks for the commerce config of the room's anchor (the owner's commerce config ids); the callback hears the answer. */
    void requestCommerceConfig(String roomId, String secUid, List<Long> configIds, ICommerceComponentCallback callback);

    void getLifeComponentInfo(String eventType, long roomId, LifeComponentCallback callback);

    /** Loads the mini app ahead of its opening. */
    void preloadMiniApp(String schema, String appId, int type);

    /** Opens the mini app of the schema; false when it could not be opened. */
    boolean openMiniApp(Context context, String schema, boolean fromLive, Map<String, String> extra);

    /** Moves the mini-app card back onto the player of the given stamp. */
    void rebindPlayerMiniAppCard(View card, StampItem stamp);

    /** Takes the mini-app stamp away once the broadcast finished or was cancelled. */
    void removeStampOnBroadcastFinishedOrCancel();

    /** Uploads the mini app that the anchor selected for the room (MiniAppEntrance, 3 s after the anchor's toolbar loads). */
    void startUploadSelectedMiniAppInfo(long roomId);

    /**
     * Opens the anchor's mini-app choose panel; the callback hears the chosen stamp, or null when
     * the anchor cleared the choice.
     */
    void openMiniAppChoosePanel(FragmentManager fragmentManager, boolean fromLive, long roomId, Bundle args, ChangeCallback<StampItem> callback);

    /** Tells the mini-app host the review result of the anchor's stamp cover (1 passed). */
    void setStampReviewStatus(int reviewStatus);

    /** The player's card of the mini app; the click listener dismisses it. Null when the host has none. */
    View getPlayerMiniAppCard(Context context, StampItem stamp, View.OnClickListener dismissListener, HashMap<String, String> logParams, Bundle extras);

    /** The same card for an ad room, with the ad's log extras. */
    View getPlayerMiniAppCard(Context context, StampItem stamp, View.OnClickListener dismissListener, HashMap<String, String> logParams, Bundle extras, Map<String, String> adExtra);
}
