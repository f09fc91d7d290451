package com.bytedance.android.livesdkapi.service;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bridge.jsb.ComponentRegistry;
import app.ui.callback.HybridPage;
import app.live.room.callback.gift.GiftPlayControllerManager;
import app.live.room3.LiveOntologyRecord;
import app.room.gameplay.listener.DrawStateListener;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClientPool;
import app.reminder.api.EventService;
import com.bytedance.android.livesdkapi.announcement.IAnnouncementService;

import io.reactivex.Observable;

import kotlin.Unit;

/**
 * The live SDK's service as the host sees it: opening live schemas and pages, its settings, and
 * the bridges that the host adds to the SDK's web and Lynx containers. The SDK's implementation
 * is app.live.service.LiveServiceApiImpl.
 */
public interface ILiveService {
    /** Opens a live schema (sslocal://webcast_...); false when it is not one the SDK handles. */
    boolean handleSchema(Context context, Uri schema);

    /** A live setting by key, or {@code defaultValue} when it is not set. */
    <T> T getLiveSettingValue(String key, T defaultValue);

    /** Adds a JS bridge namespace to the SDK's containers; it stays until the stream is disposed. */
    Observable<Unit> addExternalJsBridgeFactory(String bridgeName, ComponentRegistry metaData);

    Fragment createLiveLynxFragment(Context context, Bundle bundle);

    Fragment createLiveSettingFragment();

    /** A new fragment that shows the live room of the id; the bundle carries the entry's extras. */
    Fragment createLiveRoomFragment(long roomId, Bundle bundle);

    /** Keeps, per live activity (by key), the activity that gift animations play over. */
    GiftPlayControllerManager getLiveGiftPlayControllerManager();

    void openWallet(Context context, String buttonText);

    void saveFirstShowProgressToLocal(long itemId, long progress, boolean isFirstShow);

    void showLiveProfileManagerDialog(Context context);

    /** A live web page (the args carry its url and options) as a fragment, for LiveWebViewActivity. */
    HybridPage createLiveBrowserFragment(Bundle args);

    /** Sets up the gift resources (GarviNiaSDKContext.initGiftResource runs it at start). */
    void initGiftResourceManager(Context context);

    /** Fetches the gift list once the app has started, where the settings allow it. */
    void syncGiftList();

    /** The calendar reminders of live events (add, query and remove a room's event). */
    EventService getCalendarManager(Context context);

    /** The live room announcement service (its setting dialogs, cards and subscriptions). */
    IAnnouncementService announcementService();

    LiveOntologyRecord getLiveOntologyRecord();

    /** The pool of the live player clients, by room. */
    ILivePlayerClientPool getLivePlayerClientPool();

    /** A new draw-and-guess panel: it takes the anchor's drawing frames for the play view. */
    DrawStateListener getLiveGuessDrawPanel();
}
