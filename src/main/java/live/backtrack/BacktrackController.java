/*
 * Runs an anchor backtrack flow. It asks the room API to record a recent stretch of the stream and
 * waits for a matching anchor back-record message. From that message it can download the listed
 * segments, join them into one MP4, and either copy the file to a gallery target or turn it into a
 * publish draft. One state field moves IDLE → BACKTRACK_DOING → BACKTRACK_DONE → DOWNLOAD or
 * SAVE_DRAFT → DONE → IDLE, and startBacktrack, saveToGallery and saveDraft act only from the
 * state before their own, so calls must follow that order. Each transition and each progress value
 * is posted to the shared DataCenter, while RxJava subscriptions and two ValueAnimators carry the
 * asynchronous work until release tears them down.
 */
package live.backtrack;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import live.util2.LiveUtils;
import broadcast.core.io.FileHelper;
import app.live.listeners.ActionHandlerHub;
import app.live.stats.RoomParamsReporter;
import app.live.message.AnchorBackRecordMessage;
import app.ui.util.LiveTypeResolver;
import app.live.recordpreview.FileDeleteTask;
import live.publish.LivePublishModel;
import com.bytedance.android.live.network.response.ExtraResponse;
import com.bytedance.android.live.network.response.ApiResponse;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import app.live.room.callback.DrawerEventListener;
import battle.result.QueueWaitInfo;
import message.type.MessageType;
import live.loader.ConfigMapper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import platform.media.UriHelper;

public class BacktrackController implements DrawerEventListener, OnMessageListener {
    /**
     * Hook slot read by the PatchProxy checks in this class; when a check reports the call as
     * supported, the method returns the hook's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Directory that receives the downloaded segments and the joined MP4 files; paths are built by
     * plain string concatenation with File.separator.
     */
    public String workDir;
    /**
     * Only changeState writes this field, so it stays in step with the transitions posted to
     * DataCenter.
     */
    public DrawerEventListener.State state = DrawerEventListener.State.IDLE;
    /**
     * Taken from DataCenter in the constructor; release removes this controller's registration and
     * drops the reference.
     */
    public IMessageManager messageManager;
    /**
     * Subscription to the backtrack query; cancelBacktrack and release dispose it, so a late
     * response cannot restart the animators.
     */
    public Disposable queryDisposable = null;
    public Disposable saveDisposable = null;
    public Disposable unusedDisposable = null;
    /**
     * Subscription to the cancel request sent by cancelBacktrack.
     */
    public Disposable cancelDisposable = null;
    /**
     * Queue info from the last valid query response; its executionId ties incoming messages and
     * reported events to the current run.
     */
    public QueueWaitInfo backtrackInfo = null;
    /**
     * Completed recording from a validated message; set only in onMessage and cleared in
     * cancelBacktrack, and the save methods read its segment URLs.
     */
    public AnchorBackRecordMessage result = null;
    /**
     * Last value passed to setProgress, returned by getProgress.
     */
    public int progress = 0;
    /**
     * Runs 0 to 100 over the estimated wait and feeds a ProgressUpdateListener.
     */
    public ValueAnimator videoAnimator = null;
    /**
     * Runs 0 to 100 over the wait timeout, with a BacktrackTimeoutListener attached to its
     * lifecycle.
     */
    public ValueAnimator audioAnimator = null;
    /**
     * Posted with the screenshot command each time a backtrack starts.
     */
    public ConfigMapper<String, String> previewCache = new ConfigMapper<String, String>() {
        public static ChangeQuickRedirect changeQuickRedirect;
    };
    public DataCenter dataCenter;

    /**
     * The DataCenter must already hold a message manager under "data_message_manager", because it
     * is used at once to register this controller for anchor back-record messages; those messages
     * then arrive in onMessage.
     */
    public BacktrackController(DataCenter dataCenter, String workDir) {
        this.workDir = workDir;
        this.dataCenter = dataCenter;
        IMessageManager iMessageManager = dataCenter.get("data_message_manager", null);
        this.messageManager = iMessageManager;
        iMessageManager.addMessageListener(MessageType.ANCHOR_BACK_RECORD_MESSAGE.getIntType(), this);
    }

    // Static entry points used by the query callback and its helpers.
    public static void trackEventFor(BacktrackController backtrackController, String eventName, String eventInfo) {
        if (PatchProxy.proxy(new Object[]{backtrackController, eventName, eventInfo}, null, changeQuickRedirect, true, 36918).isSupported) {
            return;
        }
        backtrackController.trackEvent(eventName, eventInfo);
    }

    public static void changeStateFor(BacktrackController backtrackController, DrawerEventListener.State previous, DrawerEventListener.State current) {
        if (PatchProxy.proxy(new Object[]{backtrackController, previous, current}, null, changeQuickRedirect, true, 36940).isSupported) {
            return;
        }
        backtrackController.changeState(previous, current);
    }

    public static Exception createExceptionFor(BacktrackController backtrackController, String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{backtrackController, message}, null, changeQuickRedirect, true, 36916);
        return proxy.isSupported ? (Exception) proxy.result : backtrackController.createException(message);
    }

    public final void trackEvent(String eventName, String eventInfo) {
        if (PatchProxy.proxy(new Object[]{eventName, eventInfo}, this, changeQuickRedirect, false, 36917).isSupported) {
            return;
        }
        // The map starts with the event name and info, and execution_id is added as an empty
        // string until a query response has arrived, so every report carries the same three keys.
        HashMap map = LiveUtils.mapOfTwo("event_name", eventName, "event_info", eventInfo);
        QueueWaitInfo queueWaitInfo = this.backtrackInfo;
        map.put("execution_id", queueWaitInfo == null ? "" : queueWaitInfo.executionId);
        RoomParamsReporter.getInstance().reportInfoMap("garvinia_anchor_backtrack", map);
    }

    /**
     * Records the transition, stores the new state and publishes a StatusTransition. The previous
     * value is reported exactly as the caller passes it and is not compared with the stored state.
     */
    public final void changeState(DrawerEventListener.State previous, DrawerEventListener.State current) {
        if (PatchProxy.proxy(new Object[]{previous, current}, this, changeQuickRedirect, false, 36935).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{previous, current, null}, this, changeQuickRedirect, false, 36931).isSupported) {
            return;
        }
        trackEvent("state_change", "pre state: " + previous + ", cur state: " + current);
        this.state = current;
        DataCenter dataCenter = this.dataCenter;
        // After release the DataCenter is null, so the state still changes locally but nothing is
        // posted.
        if (dataCenter != null) {
            dataCenter.put("data_backtrack_state_changed", new StatusTransition(previous, current, null));
        }
    }

    public final boolean isState(DrawerEventListener.State state) {
        return state == this.state;
    }

    public final void deleteFiles(List<String> list) {
        // An empty list deletes nothing.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 36933).isSupported || CollectionUtils.isEmpty(list)) {
            return;
        }
        // The paths are passed to FileDeleteTask.execute as one String array, its single
        // parameter.
        new FileDeleteTask().execute(new String[][]{(String[]) list.toArray(new String[0])});
    }

    public final void cancelAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36943).isSupported) {
            return;
        }
        // Update listeners are removed before cancel, so no further progress ticks arrive once the
        // animator stops.
        ValueAnimator valueAnimator = this.videoAnimator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            this.videoAnimator.cancel();
            this.videoAnimator = null;
        }
        // Cancelling a ValueAnimator calls onAnimationCancel and onAnimationEnd on its listeners.
        // Clearing them first keeps the timeout listener from firing when the wait is stopped on
        // purpose.
        ValueAnimator valueAnimator2 = this.audioAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllListeners();
            this.audioAnimator.cancel();
            // Both fields are nulled, so a second call does nothing and the next query response
            // creates fresh animators.
            this.audioAnimator = null;
        }
    }

    public final Exception createException(String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 36915);
        // Errors are plain RuntimeExceptions that carry only the message.
        return proxy.isSupported ? (Exception) proxy.result : new RuntimeException(message);
    }

    /**
     * Returns a cold Observable: the join runs on an IO thread only when the save chain subscribes
     * to it, which happens after the download stage completes.
     */
    public final Observable<Integer> concatVideos(final String[] segmentPaths, final String outputPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{segmentPaths, outputPath}, this, changeQuickRedirect, false, 36913);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        return Observable.<Integer>create(emitter -> {
            if (PatchProxy.proxy(new Object[]{segmentPaths, outputPath, emitter}, this, changeQuickRedirect, false, 36925).isSupported) {
                return;
            }
            try {
                // The host action returns 0 on success, and this stage then reports 95, leaving
                // 100 to the final stage. Any other code becomes an error; a result of 3 gives
                // "concat failed with result 3.".
                int concatVideo = ServiceLocator.getService(IHostAction.class).concatVideo(segmentPaths, outputPath);
                if (concatVideo == 0) {
                    emitter.onNext(95);
                    emitter.onComplete();
                } else {
                    emitter.onError(createException("concat failed with result " + concatVideo + "."));
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Each pair is a source URL and a local target path. The copy starts on subscription through
     * FlowContract, with an RxDownloadListener that holds this stage's emitter.
     */
    public final Observable<Integer> copyFiles(final List<Pair<String, String>> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 36921);
        if (proxy.isSupported) {
            return (Observable) proxy.result;
        }
        return Observable.<Integer>create(emitter -> {
            if (PatchProxy.proxy(new Object[]{list, emitter}, this, changeQuickRedirect, false, 36912).isSupported) {
                return;
            }
            new FlowContract(list, new RxDownloadListener(this, emitter)).start();
        });
    }

    /**
     * Stores the value and posts it as an IntValueHolder; the save pipelines call this on the main
     * thread for every value their stages emit.
     */
    public final void setProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 36947).isSupported) {
            return;
        }
        this.progress = progress;
        DataCenter dataCenter = this.dataCenter;
        if (dataCenter != null) {
            dataCenter.put("data_backtrack_operation_progress_changed", new IntValueHolder(progress));
        }
    }

    /**
     * Empty string until a complete message is stored, and again after cancelBacktrack clears it.
     */
    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public String getVideoPath() {
        AnchorBackRecordMessage anchorBackRecordMessage = this.result;
        return anchorBackRecordMessage == null ? "" : anchorBackRecordMessage.m3u8Url;
    }

    /**
     * Difference between the message's end and start times, in the unit the message uses; 0 when
     * no result is stored.
     */
    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public long getDuration() {
        AnchorBackRecordMessage anchorBackRecordMessage = this.result;
        if (anchorBackRecordMessage == null) {
            return 0L;
        }
        return anchorBackRecordMessage.endTime - this.result.startTime;
    }

    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public DrawerEventListener.State getState() {
        return this.state;
    }

    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public int getProgress() {
        return this.progress;
    }

    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public void startBacktrack() {
        // Starts only from IDLE, so a second call while a run is active is ignored.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36930).isSupported || !isState(DrawerEventListener.State.IDLE)) {
            return;
        }
        DataCenter dataCenter = this.dataCenter;
        // Without a DataCenter (after release) nothing happens, not even the state change.
        if (dataCenter == null) {
            return;
        }
        // Clears the previous run's info, so messages and events cannot match a stale executionId
        // before the new response arrives.
        this.backtrackInfo = null;
        changeState(DrawerEventListener.State.IDLE, DrawerEventListener.State.BACKTRACK_DOING);
        RoomRetrofitApi roomRetrofitApi = ActionHandlerHub.getInstance().getNetwork().create(RoomRetrofitApi.class);
        // The room id falls back to 0 when DataCenter has none.
        long roomId = dataCenter.get("data_room_id", Long.valueOf(0L)).longValue();
        PatchProxyResult durationResult = PatchProxy.proxy(new Object[0], null, LiveTypeResolver.changeQuickRedirect, true, 85537);
        int recordSeconds;
        if (durationResult.isSupported) {
            recordSeconds = (Integer) durationResult.result;
        } else {
            // The setting is in minutes and is sent in seconds: a value of 5 gives 300. A result
            // of 0 or less also falls back to 300.
            recordSeconds = LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_RECORD_DURATION.getValue().intValue() * 60;
            if (recordSeconds <= 0) {
                recordSeconds = 300;
            }
        }
        // The request runs on an IO thread and both callbacks run on the main thread.
        // BacktrackStep handles the response; an error is reported and the state returns to IDLE.
        this.queryDisposable = roomRetrofitApi.queryAnchorBacktrack(roomId, recordSeconds).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BacktrackStep(), throwable -> {
            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 36939).isSupported) {
                return;
            }
            trackEvent("backtrack error", LiveUtils.newBuilder("exception: ").append(throwable == null ? "null" : throwable.getMessage()).toString());
            changeState(DrawerEventListener.State.BACKTRACK_DOING, DrawerEventListener.State.IDLE);
        });
        // Clears any earlier saved preview info, then posts a screenshot command carrying
        // previewCache. Both happen as soon as the request is issued, without waiting for its
        // reply.
        dataCenter.put("data_save_back_record_preview_info", (Object) null);
        dataCenter.put("cmd_screenshot_live_room", this.previewCache);
    }

    // Handles the backtrack query response and starts the wait and timeout animators.
    public class BacktrackStep implements Consumer<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Owning controller, read by the animator listeners.
        public final BacktrackController backtrack = BacktrackController.this;

        @Override
        public void accept(Object o) {
            // The raw value is cast to ApiResponse, whose data is read as a QueueWaitInfo.
            ExtraResponse response = (ApiResponse) o;
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 36900).isSupported) {
                return;
            }
            if (response != null) {
                Object data = response.data;
                // A response is valid only when it has data with a non-empty executionId; anything
                // else falls through to the error path at the end.
                if (data != null && !TextUtils.isEmpty(((QueueWaitInfo) data).executionId)) {
                    BacktrackController controller = BacktrackController.this;
                    QueueWaitInfo queueWaitInfo = (QueueWaitInfo) response.data;
                    controller.backtrackInfo = queueWaitInfo;
                    long waitSeconds = queueWaitInfo.approximateWaitSeconds;
                    long timeoutSeconds = queueWaitInfo.waitTimeoutSeconds;
                    ProgressUpdateListener updateListener = new ProgressUpdateListener(this);
                    BacktrackTimeoutListener timeoutListener = new BacktrackTimeoutListener(this);
                    if (PatchProxy.proxy(new Object[]{controller, new Long(waitSeconds), new Long(timeoutSeconds), updateListener, timeoutListener}, null,
                            BacktrackController.changeQuickRedirect, true, 36934).isSupported
                            || PatchProxy.proxy(new Object[]{new Long(waitSeconds), new Long(timeoutSeconds), updateListener, timeoutListener}, controller,
                            BacktrackController.changeQuickRedirect, false, 36923).isSupported) {
                        return;
                    }
                    // Animators left from an earlier call are stopped first. Seconds become
                    // milliseconds: an estimated wait of 30 seconds drives the progress animator
                    // for 30000 ms, while the timeout animator runs for the full
                    // waitTimeoutSeconds.
                    controller.cancelAnimators();
                    (controller.videoAnimator = ValueAnimator.ofInt(0, 100).setDuration(waitSeconds * 1000L)).addUpdateListener(updateListener);
                    controller.videoAnimator.start();
                    (controller.audioAnimator = ValueAnimator.ofInt(0, 100).setDuration(timeoutSeconds * 1000L)).addListener(timeoutListener);
                    controller.audioAnimator.start();
                    return;
                }
            }
            // An invalid response ends the attempt: the event is reported and the state goes from
            // BACKTRACK_DOING back to IDLE.
            trackEventFor(BacktrackController.this, "backtrack error", "invalid response");
            changeStateFor(BacktrackController.this, DrawerEventListener.State.BACKTRACK_DOING, DrawerEventListener.State.IDLE);
        }
    }

    /**
     * While the query or recording is in progress, cancelling stops the animators and drops the
     * query subscription. It also asks the server to cancel the run by room id and executionId,
     * sending an empty id if no response has arrived yet. In every state the stored result is
     * cleared and the state becomes IDLE.
     */
    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public void cancelBacktrack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36937).isSupported) {
            return;
        }
        if (isState(DrawerEventListener.State.BACKTRACK_DOING)) {
            cancelAnimators();
            if (this.queryDisposable != null) {
                this.queryDisposable.dispose();
            }
            RoomRetrofitApi roomRetrofitApi = ActionHandlerHub.getInstance().getNetwork().create(RoomRetrofitApi.class);
            DataCenter dataCenter = this.dataCenter;
            long longValue = dataCenter != null ? dataCenter.get("data_room_id", Long.valueOf(0L)).longValue() : 0L;
            QueueWaitInfo queueWaitInfo = this.backtrackInfo;
            // The cancel reply is ignored; failures go to the shared error consumer from
            // RxTransformers.
            this.cancelDisposable = roomRetrofitApi.anchorCancelBacktrack(longValue, queueWaitInfo != null ? queueWaitInfo.executionId : "").compose(RxTransformers.applySchedulers()).subscribe(result -> { }, RxTransformers.errorConsumer);
        }
        this.result = null;
        // The save handlers move the state only while it is still DOWNLOAD or SAVE_DRAFT, so a
        // save still running after this call finishes without leaving IDLE.
        changeState(DrawerEventListener.State.BACKTRACK_DONE, DrawerEventListener.State.IDLE);
    }

    /**
     * Runs only from BACKTRACK_DONE, where result is a validated message with at least one segment
     * URL. Moves to DOWNLOAD, then chains three stages: download the segments, join them into one
     * MP4, and copy that file into the gallery target.
     */
    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public void saveToGallery(final Context context, final String galleryPath) {
        if (PatchProxy.proxy(new Object[]{context, galleryPath}, this, changeQuickRedirect, false, 36914).isSupported || !isState(DrawerEventListener.State.BACKTRACK_DONE)) {
            return;
        }
        changeState(DrawerEventListener.State.BACKTRACK_DONE, DrawerEventListener.State.DOWNLOAD);
        final List downloads = new ArrayList();
        String[] segmentPaths = new String[this.result.tsUrls.size()];
        final List tempFiles = new ArrayList();
        // Each segment is saved as workDir/index_lastPathSegment; a URL ending in seg.ts at index
        // 2 becomes workDir/2_seg.ts. The index prefix keeps names distinct and ordered even when
        // URLs share a last segment, and the same paths, in order, are the join inputs.
        for (int i = 0; i < this.result.tsUrls.size(); i++) {
            String url = this.result.tsUrls.get(i);
            String localPath = this.workDir + File.separator + i + "_" + Uri.parse(url).getLastPathSegment();
            downloads.add(new Pair(url, localPath));
            segmentPaths[i] = localPath;
            tempFiles.add(localPath);
        }
        final String outputPath = this.workDir + File.separator + this.result.executionId + ".mp4";
        // The joined file is named after the executionId and listed with the segments, so it is
        // deleted once the gallery copy ends, whether it succeeds or fails.
        tempFiles.add(outputPath);
        Observable<Integer> downloadObservable = copyFiles(downloads);
        Observable<Integer> concatObservable = concatVideos(segmentPaths, outputPath);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, outputPath, galleryPath}, this, changeQuickRedirect, false, 36926);
        // Observable.concat subscribes each stage only after the previous one completes, so the
        // join never starts on partial downloads; an error in any stage skips the remaining
        // stages.
        this.saveDisposable = Observable.concat(downloadObservable, concatObservable,
                proxyResult.isSupported ? (Observable<Integer>) proxyResult.result : Observable.<Integer>create(emitter -> {
            if (PatchProxy.proxy(new Object[]{context, galleryPath, outputPath, emitter}, null, changeQuickRedirect, true, 36928).isSupported) {
                return;
            }
            OutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                // The target is opened through the ContentResolver. A null stream shows up as a
                // NullPointerException, which is caught together with security and IO failures and
                // sent as an error.
                outputStream = context.getContentResolver().openOutputStream(UriHelper.parseUri(context, galleryPath));
                inputStream = new FileInputStream(new File(outputPath));
                byte[] buffer = new byte[4096];
                while (true) {
                    // Copies in 4096-byte chunks until read returns -1 (or 0), then flushes before
                    // reporting 100.
                    int read = inputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                emitter.onNext(100);
                emitter.onComplete();
            } catch (NullPointerException | SecurityException | IOException e) {
                emitter.onError(e);
            } finally {
                // Both streams are closed whatever happened; a close failure is only printed,
                // because the outcome has already been emitted.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 36911).isSupported) {
                return;
            }
            // Values from every stage arrive here on the main thread and become the shared
            // progress.
            setProgress(value);
        }, throwable -> {
            if (PatchProxy.proxy(new Object[]{tempFiles, throwable}, this, changeQuickRedirect, false, 36910).isSupported) {
                return;
            }
            // On error, all temporary files are removed. The state returns to BACKTRACK_DONE only
            // if it is still DOWNLOAD, which lets the same result be saved again.
            trackEvent("download error", LiveUtils.newBuilder("exception: ").append(throwable == null ? "null" : throwable.getMessage()).toString());
            deleteFiles(tempFiles);
            if (!isState(DrawerEventListener.State.DOWNLOAD)) {
                return;
            }
            changeState(DrawerEventListener.State.DOWNLOAD, DrawerEventListener.State.BACKTRACK_DONE);
        }, () -> {
            if (PatchProxy.proxy(new Object[]{tempFiles}, this, changeQuickRedirect, false, 36946).isSupported) {
                return;
            }
            // On success, the temporary files are removed and the state passes through DONE to
            // IDLE, so observers see both transitions.
            deleteFiles(tempFiles);
            if (!isState(DrawerEventListener.State.DOWNLOAD)) {
                return;
            }
            changeState(DrawerEventListener.State.DOWNLOAD, DrawerEventListener.State.DONE);
            changeState(DrawerEventListener.State.DONE, DrawerEventListener.State.IDLE);
        });
    }

    /**
     * Uses the same download and join stages as saveToGallery, followed by a rename and a draft
     * import check; moves from BACKTRACK_DONE to SAVE_DRAFT.
     */
    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public void saveDraft(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36942).isSupported || !isState(DrawerEventListener.State.BACKTRACK_DONE)) {
            return;
        }
        changeState(DrawerEventListener.State.BACKTRACK_DONE, DrawerEventListener.State.SAVE_DRAFT);
        final List downloads = new ArrayList();
        String[] segmentPaths = new String[this.result.tsUrls.size()];
        final List tempFiles = new ArrayList();
        for (int i = 0; i < this.result.tsUrls.size(); i++) {
            String url = this.result.tsUrls.get(i);
            String localPath = this.workDir + File.separator + i + "_" + Uri.parse(url).getLastPathSegment();
            downloads.add(new Pair(url, localPath));
            segmentPaths[i] = localPath;
            tempFiles.add(localPath);
        }
        // The joined file uses the executionId alone and is temporary. The draft name adds the
        // current time in milliseconds, so repeated saves of one recording get distinct files, and
        // the draft path is left out of tempFiles so cleanup keeps it.
        final String concatPath = LiveUtils.appendAndBuild(new StringBuilder().append(this.workDir).append(File.separator), this.result.executionId, ".mp4");
        final String draftPath = this.workDir + File.separator + this.result.executionId + "_" + System.currentTimeMillis() + ".mp4";
        tempFiles.add(concatPath);
        Observable<Integer> downloadObservable = copyFiles(downloads);
        Observable<Integer> concatObservable = concatVideos(segmentPaths, concatPath);
        PatchProxyResult renameResult = PatchProxy.proxy(new Object[]{concatPath, draftPath}, this, changeQuickRedirect, false, 36932);
        Observable<Integer> renameObservable = renameResult.isSupported ? (Observable<Integer>) renameResult.result : Observable.<Integer>create(emitter -> {
            if (PatchProxy.proxy(new Object[]{draftPath, concatPath, emitter}, this, changeQuickRedirect, false, 36919).isSupported) {
                return;
            }
            try {
                File file = new File(draftPath);
                // Success is judged by whether the target file exists after the rename.
                FileHelper.renameFile(new File(concatPath), file);
                if (file.exists()) {
                    emitter.onNext(100);
                    emitter.onComplete();
                } else {
                    emitter.onError(createException("rename file failed."));
                }
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io());
        PatchProxyResult importResult = PatchProxy.proxy(new Object[]{context, draftPath}, this, changeQuickRedirect, false, 36945);
        // The stages run in order: download, join, rename, then the host import check, which gets
        // this stage's emitter through PublishCheckCallback along with the draft path.
        this.saveDisposable = Observable.concat(downloadObservable, concatObservable, renameObservable,
                importResult.isSupported ? (Observable<Integer>) importResult.result : Observable.<Integer>create(emitter -> {
            if (PatchProxy.proxy(new Object[]{draftPath, context, emitter}, this, changeQuickRedirect, false, 36936).isSupported) {
                return;
            }
            IHostBusiness iHostBusiness = ServiceLocator.getService(IHostBusiness.class);
            LivePublishModel livePublishModel = new LivePublishModel();
            livePublishModel.setVideoPath(draftPath);
            livePublishModel.setMaxDuration(360000);
            iHostBusiness.checkImportVideo(context, livePublishModel, new PublishCheckCallback(this, emitter, draftPath, iHostBusiness, context));
        })).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 36938).isSupported) {
                return;
            }
            setProgress(value);
        }, throwable -> {
            if (PatchProxy.proxy(new Object[]{tempFiles, throwable}, this, changeQuickRedirect, false, 36922).isSupported) {
                return;
            }
            trackEvent("save draft error", LiveUtils.newBuilder("exception: ").append(throwable == null ? "null" : throwable.getMessage()).toString());
            // On failure, the segments and the joined file are deleted, and the state returns to
            // BACKTRACK_DONE only while it is still SAVE_DRAFT.
            deleteFiles(tempFiles);
            if (!isState(DrawerEventListener.State.SAVE_DRAFT)) {
                return;
            }
            changeState(DrawerEventListener.State.SAVE_DRAFT, DrawerEventListener.State.BACKTRACK_DONE);
        }, () -> {
            if (PatchProxy.proxy(new Object[]{tempFiles}, this, changeQuickRedirect, false, 36944).isSupported) {
                return;
            }
            // Cleanup runs before the state changes; SAVE_DRAFT then passes through DONE to IDLE.
            deleteFiles(tempFiles);
            if (!isState(DrawerEventListener.State.SAVE_DRAFT)) {
                return;
            }
            changeState(DrawerEventListener.State.SAVE_DRAFT, DrawerEventListener.State.DONE);
            changeState(DrawerEventListener.State.DONE, DrawerEventListener.State.IDLE);
        });
    }

    /**
     * Accepts an anchor back-record message only while BACKTRACK_DOING, and only when its
     * executionId equals the one from the query response. Any mismatch is reported and ignored
     * without a state change, so a message from another run cannot complete this one.
     */
    @Override // com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
    public void onMessage(IMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 36920).isSupported) {
            return;
        }
        // Any other message type delivered to this listener is ignored.
        if (message.getIntType() == MessageType.ANCHOR_BACK_RECORD_MESSAGE.getIntType()) {
            if (!isState(DrawerEventListener.State.BACKTRACK_DOING)) {
                trackEvent("handle message error", LiveUtils.newBuilder("check state error, current state: ").append(this.state).toString());
                return;
            }
            AnchorBackRecordMessage anchorBackRecordMessage = (AnchorBackRecordMessage) message;
            if (this.backtrackInfo == null) {
                trackEvent("handle message error", LiveUtils.newBuilder("check executionId error, current id: null, message id: ").append(anchorBackRecordMessage.executionId).toString());
                return;
            }
            if (!TextUtils.equals(this.backtrackInfo.executionId, anchorBackRecordMessage.executionId)) {
                trackEvent("handle message error", LiveUtils.newBuilder("check executionId error, current id: ").append(this.backtrackInfo.executionId).append(", message id: ").append(anchorBackRecordMessage.executionId).toString());
                return;
            }
            // Once the ids match, the wait is over, so the animators stop before the message
            // content is checked.
            cancelAnimators();
            // A failed message, an empty m3u8Url or an empty segment list ends the run in IDLE.
            // Only a complete message is stored, which is what both save methods rely on.
            if (!anchorBackRecordMessage.succeed || TextUtils.isEmpty(anchorBackRecordMessage.m3u8Url) || CollectionUtils.isEmpty(anchorBackRecordMessage.tsUrls)) {
                trackEvent("handle message error", LiveUtils.newBuilder("invalid message, executionId: ").append(anchorBackRecordMessage.executionId).append(", success: ").append(anchorBackRecordMessage.succeed).toString());
                changeState(DrawerEventListener.State.BACKTRACK_DOING, DrawerEventListener.State.IDLE);
                return;
            }
            this.result = anchorBackRecordMessage;
            changeState(DrawerEventListener.State.BACKTRACK_DOING, DrawerEventListener.State.BACKTRACK_DONE);
        }
    }

    /**
     * Stops the animators and disposes each live subscription, then unregisters from messages and
     * drops the manager and DataCenter. After this, changeState and setProgress post nothing and
     * startBacktrack returns at once.
     */
    @Override // broadcast.core.room.model.live.backtrack.DrawerEventListener
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36924).isSupported) {
            return;
        }
        cancelAnimators();
        Disposable disposable = this.queryDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.queryDisposable.dispose();
        }
        Disposable disposable2 = this.saveDisposable;
        if (disposable2 != null && !disposable2.isDisposed()) {
            this.saveDisposable.dispose();
        }
        Disposable disposable3 = this.unusedDisposable;
        if (disposable3 != null && !disposable3.isDisposed()) {
            this.unusedDisposable.dispose();
        }
        Disposable disposable4 = this.cancelDisposable;
        if (disposable4 != null && !disposable4.isDisposed()) {
            this.cancelDisposable.dispose();
        }
        this.messageManager.removeMessageListener(this);
        this.messageManager = null;
        this.dataCenter = null;
    }
}
