/*
 * Handles the result of a file check before publishing a backtrack video, and drives an Rx emitter
 * with the outcome. A failed check ends the stream with an error. A passed check builds a
 * LivePublishModel from the room in the controller's data center and the controller's start and
 * end times, then asks the host business layer to publish it. When publishing completes, it fires
 * a room event report without waiting for it, emits 100 and completes the stream.
 */
package live.backtrack;

import android.content.Context;
import android.graphics.RectF;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.publish.CompletionCallback;
import live.publish.LivePublishModel;
import live.publish.ResultCallback;
import app.core.ServiceLocator;
import com.bytedance.android.live.network.response.ApiResponse;
import app.logging.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public class PublishCheckCallback implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BacktrackController controller;
    public final ObservableEmitter emitter;
    public final String filePath;
    public final IHostBusiness business;
    public final Context context;

    public PublishCheckCallback(BacktrackController controller,
                                ObservableEmitter emitter,
                                String filePath,
                                IHostBusiness business,
                                Context activity) {
        this.controller = controller;
        this.emitter = emitter;
        this.filePath = filePath;
        this.business = business;
        this.context = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (PatchProxy.proxy(new Object[]{success ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 36909).isSupported) {
            return;
        }
        if (!success) {
            emitter.onError(BacktrackController.createExceptionFor(controller, "check file failed."));
            return;
        }
        // The data center must hold a Room under "data_room"; a missing one fails at getOwner.
        Room room = (Room) controller.dataCenter.get("data_room");
        LivePublishModel model = new LivePublishModel();
        model.setVideoPath(filePath);
        model.owner = room.getOwner();
        // The fixed type, anchor flag and maxDuration values go to the publisher unchanged, and an
        // empty RectF is passed as the user-info rectangle.
        model.type = 2;
        model.setUserInfoRectF(new RectF());
        model.room = room;
        model.isAnchor = true;
        // The clip bounds come from controller.result, so that field must be set before a check
        // completes.
        model.startTime = controller.result.startTime;
        model.endTime = controller.result.endTime;
        model.maxDuration = 360000;
        business.publishVideo(context, model, new CompletionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36907).isSupported) {
                    return;
                }
                IBroadcastService service = ServiceLocator.getService(IBroadcastService.class);
                if (service != null) {
                    // The report is subscribed to but not awaited: success and failure are only
                    // logged, and neither affects the emitter.
                    Observable observable = service.reportRoomEvent(3, 0L, 4, "");
                    if (observable != null) {
                        observable.subscribe(
                                (Consumer<ApiResponse>) roomCalibrationResultApiResponse -> {
                                    if (PatchProxy.proxy(new Object[]{roomCalibrationResultApiResponse}, null, changeQuickRedirect, true, 36904).isSupported) {
                                        return;
                                    }
                                    LogUtils.error("LiveAnchorBacktrackService", "report success");
                                }, (Consumer<Throwable>) throwable -> {
                                    if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 36906).isSupported) {
                                        return;
                                    }
                                    LogUtils.errorThrowable("LiveAnchorBacktrackService", throwable);
                                });
                    }
                }
                // The final value 100 is emitted and then the stream completes, even if the report
                // above is still pending or has failed.
                PublishCheckCallback.this.emitter.onNext(100);
                PublishCheckCallback.this.emitter.onComplete();
            }
        });
    }
}
