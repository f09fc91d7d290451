/*
 * Runnable that calls startRecord on the VSLiveRecordWidget it was built with, unless a patch
 * reached through PatchProxy handles the call first.
 */
package app.live.vs.listener;

import com.bytedance.android.livesdk.chatroom.vs.widget.VSLiveRecordWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RecordWidgetTask implements Runnable {
    public final VSLiveRecordWidget widget;
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecordWidgetTask(VSLiveRecordWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55005).isSupported) {
            return;
        }
        this.widget.startRecord();
    }
}
