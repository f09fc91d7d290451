package app.live.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import com.bytedance.android.live.core.feed.FeedApi;
import com.bytedance.android.livesdk.schema.model.RoomDrawSchemaModel;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Ref;
import live.util2.LiveUtils;

/**
 * Opens the live room drawer feed (the relevant-live drawer of a room); LiveServiceApiImpl.
 * relevantCalraVexDrawerFeed runs its feed request through it.
 */
public class RoomDrawLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RoomDrawLauncher INSTANCE = new RoomDrawLauncher();

    /**
     * Opens a webcast_room_draw schema (RoomDrawHandler): requests the resolved draw feed and
     * enters the room of its first item, as the relevant drawer feed does. The enter extras carry
     * the bare feed url, the request source, the schema and the schema model's draw params.
     * Always true once the request is sent; a failed or empty feed shows the enter-failed toast.
     */
    public static boolean openRoomDraw(Context context, String feedUrl, String feedUrlOrigin, String reqFrom,
                                       String enterFromMerge, String enterMethod, Uri uri, RoomDrawSchemaModel model) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Bundle extras = new Bundle();
        extras.putString("live.intent.extra.FEED_URL_ORIGIN", feedUrlOrigin);
        extras.putString("live.intent.extra.REQ_FROM", reqFrom);
        extras.putString("live.intent.extra.SCHEMA", uri == null ? "" : uri.toString());
        if (model != null) {
            extras.putString("gift_id", model.getGiftId());
            extras.putString("pop_type", model.getPopType());
            extras.putString("channel_id", model.getChannelId());
            extras.putString("business_extra", model.getBusinessExtra());
            extras.putString("ecom_live_params", model.getEcomLiveParams());
        }
        Ref.ObjectRef<String> urlRef = new Ref.ObjectRef<>();
        urlRef.element = feedUrl;
        LiveUtils.createApi(FeedApi.class)
                .feed(feedUrl, 0L, reqFrom, 1L, -1L, -1L, enterFromMerge + "-" + enterMethod)
                .map(FeedResponseMapper.INSTANCE)
                .doOnNext(LogPbInjector.INSTANCE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FeedEnterConsumer(urlRef, elapsedRealtime, enterFromMerge, enterMethod, extras, context), FeedEnterErrorConsumer.INSTANCE);
        return true;
    }
}
