package com.bytedance.android.livehostapi.business;

import app.live.Marker;
import android.app.Activity;
import android.content.Context;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.live.entry.EventListener;
import app.live.entry.IotReportParams;
import app.live.entry.LiveRoomInfo;
import app.user.model2.EmptyGrade;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What the live SDK asks of the host app for sharing and reporting. The host registers its
 * implementation (app.live.bridge2.ShareHostImpl) under this type.
 */
public interface IHostShare extends Marker {
    void showShareDialog(Activity activity, LiveRoomInfo liveRoomInfo, EventListener eventListener);

    void share(Activity activity, LiveRoomInfo liveRoomInfo, EventListener eventListener);

    void promotion(Activity activity, LiveRoomInfo liveRoomInfo);

    void showReportDialog(Activity activity, IotReportParams iotReportParams, int reportType);

    void showReportDialog(Activity activity, LiveRoomInfo liveRoomInfo, String reportType);

    JSONObject getTcActivitySettings();

    Map<String, String> getToUserConversationId(EmptyGrade user);

    void shareActivity(Context context, Map<String, Object> params, EventListener eventListener);

    boolean isShareAvailable(String platform, Activity activity);

    void shareLive(Context context, EmptyGrade user, LiveRoomInfo liveRoomInfo, EventListener eventListener);

    void shareText2FansGroup(String groupId, String text);

    void shareVideo2FansGroups(List<String> videoIds, List<String> groupIds, Function1<String, Unit> callback);

    String getIMContactConversationId(EmptyGrade user);

    void getQrCodeFromUrl(int type, String url, String extra, Function1<String, Unit> callback);

    void getShortUrl(String url, ShortUrlCallback callback);

    void getQrCodeInfo(int type, String url, Function1<String, Unit> callback);

    /** Receiver of a shortened url, handed to {@link #getShortUrl}. */
    interface ShortUrlCallback {
    }

    /** The short-url callback as the share service names it. */
    interface GetShortUrlCallback extends ShortUrlCallback {
    }
}
