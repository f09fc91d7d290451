package app.live.report;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.config.LiveSettingKeys;

import app.live.events.AnchorReportParams;
import app.live.listeners.HostService;
import app.net.url.UrlBuilder;
import appnav.ActivityTracker;

/**
 * Opens the anchor report page (LIVE_ANCHOR_REPORT_URL) in the live browser with the fields of
 * AnchorReportParams, the same way LivePlayFragment builds its anchor report URL.
 */
public class AnchorReportLauncher {
    private static final AnchorReportLauncher INSTANCE = new AnchorReportLauncher();

    public static AnchorReportLauncher getInstance() {
        return INSTANCE;
    }

    public void openReport(AnchorReportParams params) {
        String url = LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue();
        if (params == null || TextUtils.isEmpty(url)) {
            return;
        }
        UrlBuilder urlBuilder = new UrlBuilder(url);
        urlBuilder.addString("sec_target_anchor_id", params.reportedSecUid);
        urlBuilder.addLong("room_id", params.roomId != 0L ? params.roomId : params.reportedRoomId);
        urlBuilder.addLong("current_room_id", params.reportedRoomId);
        urlBuilder.addString("sec_user_id", params.reporterSecUid);
        urlBuilder.addInt("is_full_page", 0);
        urlBuilder.addString("interact_type", params.interactType);
        urlBuilder.addString("target_audience_id", params.guestId);
        urlBuilder.addString("sec_target_audience_id", params.guestSecUid);
        urlBuilder.addString("show_type", params.showType);
        urlBuilder.addString("is_reported_user_authorized", params.isReportedUserAuthorized ? "1" : "0");
        urlBuilder.addString("report_type", params.reportType);
        urlBuilder.addString("request_page", params.requestPage);
        ((HostService) GarviNiaSDKContext.getHostService()).getHostAction()
                .openLiveBrowser(urlBuilder.build(), new Bundle(), ActivityTracker.currentActivity());
    }
}
