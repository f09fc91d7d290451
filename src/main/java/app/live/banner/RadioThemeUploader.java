/*
 * Handles the outcome of a background image pick for the radio widget. A cancel clears the
 * widget's cover-ready flag at once. A selected image that exists on disk is added to the widget's
 * theme manager as a local theme and a selection event is logged. The flag is then cleared one
 * second later by a timer whose subscription is kept in the widget's disposables.
 */
package app.live.banner;

import com.bytedance.android.livesdk.chatroom.viewmodule.RadioWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.model3.VoiceLiveTheme;
import app.live.scene.SceneHost;
import app.live.stats.EventTracker;
import app.logging.LogUtils;

import io.reactivex.Observable;

import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 控制广播背景上传图片的过程
 */
public class RadioThemeUploader implements SceneHost.UploadListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final RadioWidget widget;

    public RadioThemeUploader(RadioWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44940).isSupported) {
            return;
        }
        widget.isCoverReady = false;
    }

    @Override
    public void onImageSelected(String imagePath, String taskId) {
        if (PatchProxy.proxy(new Object[]{imagePath, taskId}, this, changeQuickRedirect, false, 44941).isSupported) {
            return;
        }
        // A missing file is only logged: no theme is added, no event is sent and the cover-ready
        // flag is left as it is.
        if (!LiveUtils.fileExists(imagePath)) {
            LogUtils.error(RadioWidget.TAG, "ugc background don't exists in path " + imagePath);
            return;
        }
        // 设置新的背景
        VoiceLiveTheme theme = new VoiceLiveTheme();
        // The theme carries only a type and the local file path; no other field is set before it
        // goes to the theme manager.
        theme.type = 1;
        theme.localPath = imagePath;
        widget.themeManager.addItem(theme, 2);
        HashMap hashMap = new HashMap();
        hashMap.put("event_page", "live_take_detail");
        EventTracker.getInstance().sendLog(
                "livesdk_anchor_theme_upload_select_click",
                hashMap,
                Room.class);
        // Because the timer is held in widget.disposables, disposing that container before the
        // second passes also drops the delayed reset of isCoverReady.
        widget.disposables.add(Observable.timer(1L, TimeUnit.SECONDS).subscribe(t1 -> {
            if (PatchProxy.proxy(new Object[]{t1}, this, changeQuickRedirect, false, 44942).isSupported) {
                return;
            }
            widget.isCoverReady = false;
        }));
    }
}
