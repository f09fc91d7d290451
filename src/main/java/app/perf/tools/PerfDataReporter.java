/*
 * Forwards performance data to a perf-tools service through one shared reporter instance. The
 * service is looked up once when the class is initialized. Every forwarding method first asks
 * isEnabled and, when it is false, returns without touching the service. isEnabled yields false
 * unless the patch redirect supplies a result, so by default no data is sent. The data methods
 * return the reporter itself so calls can be chained.
 */
package app.perf.tools;

import android.app.Dialog;
import android.text.TextUtils;

import com.bytedance.android.live.performance.api.IPerfToolsService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.LocalTestUtils;
import app.core.ServiceLocator;
import app.overlay.ui.PlayerView;

import org.json.JSONObject;

public class PerfDataReporter {
    public static PerfDataReporter instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final IPerfToolsService perfTools;

    static {
        // Resolved once at class initialization and shared by every call; it is not looked up
        // again.
        perfTools = ServiceLocator.getService(IPerfToolsService.class);
    }

    public static boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82643);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        LocalTestUtils.isLocalTest2();
        // reporting stays switched off whatever the local test check says
        return false;
    }

    public static PerfDataReporter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 82631);
        if (result.isSupported) {
            return (PerfDataReporter) result.result;
        }
        // Lazy creation: the second null check inside the lock keeps two threads that both saw
        // null from building two instances.
        if (instance == null) {
            synchronized (PerfDataReporter.class) {
                if (instance == null) {
                    instance = new PerfDataReporter();
                }
            }
        }
        return instance;
    }

    public void setDialog(Dialog dialog, boolean autoUpdate) {
        // The boolean is passed to the patch redirect boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{dialog, new Byte(autoUpdate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                82640).isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        perfTools.setDialog(dialog, autoUpdate);
    }

    public PerfDataReporter addData(String tag, String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, data}, this, changeQuickRedirect, false, 82644);
        if (result.isSupported) {
            return (PerfDataReporter) result.result;
        }
        if (!isEnabled()) {
            return this;
        }
        // A null or empty tag is dropped; the data value itself may be null or empty and is still
        // forwarded.
        if (TextUtils.isEmpty(tag)) {
            return this;
        }
        perfTools.setData(tag, data);
        return this;
    }

    /**
     * add multiple datas at a time
     */
    public PerfDataReporter addDataArrays(String[] tagList, String[] dataList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tagList, dataList}, this, changeQuickRedirect, false, 82629);
        if (result.isSupported) {
            return (PerfDataReporter) result.result;
        }
        if (!isEnabled()) {
            return this;
        }
        // Both arrays must be non-null when reporting is on, since reading their lengths would
        // throw. Pairs match by index and any length mismatch sends nothing: tags {"a", "", "b"}
        // with data {"1", "2", "3"} send a=1 and b=3, while two tags with three data values send
        // none.
        int tagListLength = tagList.length;
        int dataListLength = dataList.length;
        if (tagListLength == 0 || tagListLength != dataListLength){
            return this;
        }
        for (int i = 0;i < tagListLength; ++i){
            if (TextUtils.isEmpty(tagList[i])){
                continue;
            }
            perfTools.setData(tagList[i],dataList[i]);
        }
        return this;
    }

    /**
     * Shows the entered room on the perf panel: its id, owner, live type, the watched-room count
     * ([watchedVersion]) and whether the player is playing. Nothing is sent with reporting off.
     */
    public PerfDataReporter addRoomInformation(android.content.Context context,
                                               com.bytedance.android.livesdkapi.depend.model.live.Room room,
                                               int watchedVersion,
                                               com.bytedance.ies.sdk.widgets.DataCenter dataCenter,
                                               com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient playerClient) {
        if (!isEnabled() || room == null) {
            return this;
        }
        addData("room_id", String.valueOf(room.getId()));
        // A room without an owner reports an empty anchor id instead of failing.
        addData("anchor_id", room.getOwner() == null ? "" : String.valueOf(room.getOwner().getId()));
        addData("live_type_audio", String.valueOf(room.isLiveTypeAudio()));
        addData("draw_room_count", String.valueOf(watchedVersion));
        // A missing player client reports false, the same as a stopped one.
        addData("player_playing", String.valueOf(playerClient != null && playerClient.isPlaying()));
        return this;
    }

    public PerfDataReporter streamin1stFrame(JSONObject firstFrameInfo, PlayerView renderView) {
        if (!isEnabled() || firstFrameInfo == null) {
            return this;
        }
        // The first-frame JSON is sent as its string form under a single tag.
        return addData("stream_first_frame", firstFrameInfo.toString());
    }
}
