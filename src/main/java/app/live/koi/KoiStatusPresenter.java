/*
 * Fetches a room's status once when a view attaches, then forwards matching pushed messages to
 * that view. attachView stores the view, subscribes to the update message type and starts the
 * request. Both the request result and each message reach the view through the same field. Every
 * request outcome, success or failure, goes to the monitor and the error log through
 * reportApiResult with status 0 or 1.
 */
package app.live.koi;

import com.bytedance.android.livesdk.koi.EntranceApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import app.live.message.presenter.BasePresenter2;
import app.live.banner.LiveWidgetHost;
import app.live.message.UpdateKoiRoomStatusMessage;
import message.type.MessageType;
import com.bytedance.android.live.network.response.ExtraResponse;
import app.monitor.MonitorReporter;
import app.logging.LogUtils;
import app.common.util.rx.RxTransformers;
import live.util2.LiveUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class KoiStatusPresenter extends BasePresenter2<KoiStatusPresenter.KoiStatusView> implements OnMessageListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface KoiStatusView extends LiveWidgetHost {
        void onKoiStatusLoaded(KoiRoomStatus response);

        void onKoiMessage(UpdateKoiRoomStatusMessage response);
    }

    /**
     * Set by attachView and null until then; both callbacks drop their input while it is null.
     */
    public KoiStatusView view;

    @Override
    public void attachView(KoiStatusView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 72588).isSupported) {
            return;
        }
        super.attachView(view);
        this.view = view;

        // messageManager and dataCenter are inherited; when either is null, message listening or
        // the request is skipped without failing.
        if (messageManager != null) {
            messageManager.addMessageListener(MessageType.UPDATE_KOI_ROOM_STATUS_MESSAGE.getIntType(), this);
        }
        load();
    }

    private void load() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72591).isSupported) {
            return;
        }
        if (dataCenter == null) {
            return;
        }

        // A missing room id falls back to 0, which is still sent as the string "0".
        long roomId = dataCenter.get("data_room_id", 0L);
        String roomIdStr = String.valueOf(roomId);
        String host = "https://live-api.example/webcast/koi/status/";
        ((EntranceApi) LiveUtils.createApi(EntranceApi.class)).getKoiEntranceStatus(host, roomIdStr)
                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 72593).isSupported) {
                        return;
                    }
                    // Responses of any other type are dropped without a report.
                    if (!(response instanceof ExtraResponse)) {
                        return;
                    }
                    if (view == null) {
                        return;
                    }
                    // data may be null here; the view receives it as is, and the report records
                    // the text "null".
                    view.onKoiStatusLoaded((KoiRoomStatus) response.data);

                    try {
                        // Reporting runs after the view update and its exceptions are caught, so a
                        // failed report does not disturb the delivered status.
                        reportApiResult(response.data != null ? ((KoiRoomStatus) response.data).toString() : "null", 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 72589).isSupported) {
                        return;
                    }
                    error.printStackTrace();

                    try {
                        // getMessage can return null, and org.json's put drops a null value, so
                        // that report has no content key.
                        reportApiResult(error.getMessage(), 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    public final void reportApiResult(String data, int status) {
        if (PatchProxy.proxy(new Object[]{data, status}, this, changeQuickRedirect, false, 72592).isSupported) {
            return;
        }
        // The data goes under content, and status is passed to the monitor as the result code, 0
        // for success and 1 for error here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MonitorReporter.report("garvinia_koi_director_api", status, jsonObject);
        // Both outcomes are logged at error level under the same tag.
        LogUtils.error("KOI_INDICATOR_API", data);
    }

    @Override
    public void onMessage(IMessage iMessage) {
        if (PatchProxy.proxy(new Object[]{iMessage}, this, changeQuickRedirect, false, 72590).isSupported) {
            return;
        }
        // The type check keeps the cast below from failing on any other message type.
        if (view == null || iMessage.getIntType() != MessageType.UPDATE_KOI_ROOM_STATUS_MESSAGE.getIntType()) {
            return;
        }

        view.onKoiMessage((UpdateKoiRoomStatusMessage) iMessage);
    }
}
