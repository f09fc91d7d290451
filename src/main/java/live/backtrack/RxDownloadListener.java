/*
 * Pairs a backtrack controller with an Rx emitter. FlowContract casts its listener to this type,
 * pushes progress, errors and completion into emitter, and builds fallback errors from controller.
 */
package live.backtrack;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.ObservableEmitter;

public class RxDownloadListener implements FlowContract.DownloadListener2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BacktrackController controller;
    public final ObservableEmitter emitter;

    public RxDownloadListener(BacktrackController controller, ObservableEmitter emitter) {
        this.controller = controller;
        this.emitter = emitter;
    }
}
