/*
 * Serves the live module's share and report requests. Most methods do nothing or return null or
 * false. Only the share-dialog and report-dialog paths act. Both first pass their arguments to
 * PatchProxy and return early when the proxy reports itself supported. The share dialog only
 * forwards a poster event to the listener. The report path shows a toast or opens the report
 * dialog and starts a submission. No state is kept between calls apart from the static redirect
 * field read by every proxied method.
 */
package app.live.bridge2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

import app.carplay.report.ReportDialogs;
import app.live.entry.EventListener;
import app.live.entry.IotReportParams;
import app.live.entry.LiveRoomInfo;
import app.user.model2.EmptyGrade;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShareHostImpl implements IHostShare {
    /**
     * Read by each proxied method on its PatchProxy call. When a call reports supported, that
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void showShareDialog(Activity activity, LiveRoomInfo liveRoomInfo, EventListener eventListener) {
        // No dialog is shown. The only effect is the poster event below, and it is skipped when
        // the listener is null.
        if (PatchProxy.proxy(new Object[]{activity, liveRoomInfo, eventListener}, this, changeQuickRedirect, false, 12593).isSupported) {
            return;
        }
        if (eventListener != null) {
            eventListener.onEvent("platform_poster", "shareType_poster");//海报
        }
    }

    @Override
    public void share(Activity activity, LiveRoomInfo liveRoomInfo, EventListener eventListener) {
    }

    @Override
    public void promotion(Activity activity, LiveRoomInfo liveRoomInfo) {
    }

    @Override
    public void showReportDialog(Activity activity, IotReportParams iotReportParams, int reportType) {
        if (PatchProxy.proxy(new Object[]{activity, iotReportParams, new Integer(reportType)}, this, changeQuickRedirect, false, 12592).isSupported) {
            return;
        }
        // Report type 4 gets a toast with the profile report string and returns before any dialog
        // code. Every other type falls through to the dialog path.
        if (reportType == 4) {
            UIUtils.displayToast(activity, R.string.profile_user_report_str);
            return;
        }
        // The dialog is shown before the submission starts, so the submission runs with the dialog
        // already on screen. Callers whose activity is not a FragmentActivity get no dialog and no
        // submission.
        if (activity instanceof FragmentActivity) {
            ReportDialogs.show((FragmentActivity) activity);
            ReportDialogs.startSubmit(iotReportParams, reportType);
        }
    }

    @Override
    public void showReportDialog(Activity activity, LiveRoomInfo liveRoomInfo, String str) {
    }

    @Override
    public JSONObject getTcActivitySettings() {
        // Callers get null rather than an empty object, so they must check for null before reading
        // settings.
        return null;
    }

    @Override
    public Map<String, String> getToUserConversationId(EmptyGrade emptyUser) {
        return null;
    }

    @Override
    public void shareActivity(Context context, Map<String, Object> map, EventListener eventListener) {
    }

    @Override
    public boolean isShareAvailable(String platform, Activity activity) {
        // Every platform is reported unavailable, whatever the activity.
        return false;
    }

    @Override
    public void shareLive(Context context, EmptyGrade emptyUser, LiveRoomInfo liveRoomInfo, EventListener eventListener) {
    }

    @Override
    public void shareText2FansGroup(String groupId, String text) {
    }

    @Override
    public void shareVideo2FansGroups(List<String> videoIds, List<String> groupIds, Function1<String, Unit> callback) {
    }

    @Override
    public String getIMContactConversationId(EmptyGrade emptyUser) {
        return null;
    }

    @Override
    public void getQrCodeFromUrl(int type, String url, String extra, Function1<String, Unit> callback) {
    }

    @Override
    public void getShortUrl(String url, IHostShare.ShortUrlCallback callback) {
    }

    @Override
    public void getQrCodeInfo(int type, String url, Function1<String, Unit> callback) {
    }
}
