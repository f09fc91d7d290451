/*
 * Requests entry into an episode for one room and reports the outcome to a Listener. enter() marks
 * the object as loading and sends one enterEpisode request built from the login state, the
 * EnterParams fields and the source string. It then disposes the earlier subscriptions and keeps
 * only the new one. A reply goes to onEnterFinished or onEnterSuccess depending on vidIsValid, or
 * to notifyError, and a failure goes through handleError. cancel() sets paused so a late reply is
 * dropped, and disposes what is in flight.
 */
package app.live.episode;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.vs.session.video.VideoRetrofitApi;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.episode.model.EpisodeInfo;
import app.loading.ApiException;
import app.live.listeners.HostService;
import app.live.message.BaseMessage;
import app.live.vs.tasks.EnterParams;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import com.bytedance.android.live.network.response.ApiResponse;
import app.network.exception.ResponseNoDataException;
import app.playback.progress.api.ProgressRepository;
import app.network.api.NetworkManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Enter 管理器
 */
public class EpisodeEnterer {
    /**
     * Passed to every PatchProxy.proxy call together with a number that differs per method.
     */
    static public ChangeQuickRedirect changeQuickRedirect;
    public final Listener listener;
    public final long roomId;
    /**
     * Cleared at the end of enter() and in cancel().
     */
    public final Queue<BaseMessage> pendingQueue = new LinkedList<>();
    // 是否已取消
    public boolean paused = false;
    // 是否处于加载中
    public boolean loading = false;
    /**
     * Supplies live source, enter method, live reason and the enter-with-item flag to the request,
     * so it and its getVsEnterData() must be non-null when enter() runs.
     */
    public EnterParams episode;
    public String source;
    /**
     * Holds the subscription of the request in flight; enter() replaces it and cancel() disposes
     * it.
     */
    public ArrayList<Disposable> disposables = new ArrayList<>();

    /**
     * The DataCenter argument is not stored.
     */
    public EpisodeEnterer(final Listener listener, final long roomId, String str, EnterParams enterParam, DataCenter dataCenter) {
        this.listener = listener;
        this.roomId = roomId;
        this.episode = enterParam;
        this.source = str;
    }

    /**
     * 错误类型处理
     */
    public final void handleError(Throwable throwable) {
        // Each method starts this way: when PatchProxy reports the call as supported, the method
        // body is skipped entirely.
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 49221).isSupported) {
            return;
        }
        // Stays empty for other throwable types, and for a ResponseNoDataException whose response
        // is null.
        String logger = "";
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            logger = exception.getXTtLogId();
        } else if (throwable instanceof ResponseNoDataException) {
            ResponseNoDataException ex = (ResponseNoDataException) throwable;
            ApiResponse response = ex.getResponse();
            if (response != null) {
                logger = response.getLogId();
            }
        }
        // A server error is passed on with its code, message and prompt, and the log id read
        // above.
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            notifyError(exception.getErrorCode(), exception.getErrorMsg(),
                    exception.getPrompt(), logger);
            return;
        }
        // Other exceptions are reported with code 0, their toString() as the message and no
        // prompt.
        if (throwable instanceof Exception) {
            notifyError(0, throwable.toString(), null, logger);
        }
    }

    /**
     * 进房成功
     */
    public final void onEnterSuccess(final EpisodeInfo roomResult) {
        if (PatchProxy.proxy(new Object[]{roomResult}, this, changeQuickRedirect, false, 49226).isSupported) {
            return;
        }

        // Resetting loading lets a later enter() send a new request.
        loading = false;
        // 上报进房信息
        reportRoom(roomResult);

        listener.onEnter(roomResult);
    }

    public final void notifyError(int errorCode, String errMsg, String prompt,String logId) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errMsg, prompt, logId}, this, changeQuickRedirect, false, 49222).isSupported) {
            return;
        }

        loading = false;

        listener.onError(errorCode, errMsg, prompt, logId);
    }

    public final void onEnterFinished(final EpisodeInfo roomResult) {
        if (PatchProxy.proxy(new Object[]{roomResult}, this, changeQuickRedirect, false, 49227).isSupported) {
            return;
        }

        loading = false;
        // 上报进房信息
        reportRoom(roomResult);

        listener.onEnterFinished(roomResult);
    }

    public void enter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49225).isSupported) {
            return;
        }

        // While a request is in flight a second enter() is ignored, so at most one request runs at
        // a time.
        if (loading) {
            return;
        }

        // Clearing paused lets this request's reply through even after an earlier cancel().
        paused = false;

        loading = true;

        // The login state is sent as 1 when logged in, otherwise 0.
        long login = ((HostService) GarviNiaSDKContext.getHostService()).user().isLogin() ? 1L : 0L;
        VideoRetrofitApi apiProxy = NetworkManager.getInstance().getService(VideoRetrofitApi.class);
        Disposable d = apiProxy.enterEpisode(roomId,
                login,
                episode.getLiveSource(),
                episode.getEnterMethod(),
                episode.getVsEnterData().getLiveReason(),
                "",
                episode.getEnterWithItem() ? 1L : 0L,
                this.source)

                .compose(RxTransformers.applySchedulers())
                .subscribe(response -> {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 49224).isSupported) {
                        return;
                    }

                    // A reply arriving after cancel() set paused is dropped without reaching the
                    // listener.
                    if (!paused) {
                        // Ping duration and request log id are copied onto the episode only when
                        // data, episode and extra are all present.
                        if (response.data != null && response.data.episode != null && response.extra != null) {
                            response.data.episode.pingDuration = response.extra.pingDuration;
                            response.data.episode.requestLogID = response.getLogId();
                        }
                        // A response with no data is reported as an error with its log id.
                        if (response.data == null) {
                            notifyError(0, "response has no data", null, response.getLogId());
                            return;
                        }
                        // vidIsValid true leads to listener.onEnterFinished and false to
                        // listener.onEnter; both paths reset loading and call reportRoom first.
                        if (response.data.vidIsValid) {
                            onEnterFinished(response.data);
                        } else {
                            onEnterSuccess(response.data);
                        }
                    }
                }, this::handleError);
        // Disposing after subscribing removes only older subscriptions; the new one is added
        // afterwards, leaving exactly one in the list.
        disposeRequests();
        disposables.add(d);

        pendingQueue.clear();
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49229).isSupported) {
            return;
        }

        // paused is set so that a reply still arriving is ignored, and the disposal then stops the
        // request itself.
        loading = false;
        paused = true;

        pendingQueue.clear();
        disposeRequests();
    }

    private void disposeRequests() {
        for (Disposable d : disposables) {
            d.dispose();
        }
        disposables.clear();
    }

    /**
     * Does nothing when the info or its episode is null.
     */
    public final void reportRoom(EpisodeInfo episodeInfo) {
        if (PatchProxy.proxy(new Object[]{episodeInfo}, this, changeQuickRedirect, false, 49228).isSupported) {
            return;
        }

        if (episodeInfo != null && episodeInfo.episode != null) {
            ServiceLocator.getService(ProgressRepository.class);
        }
    }

    /**
     * onEnter and onEnterFinished receive the parsed reply; onError gets code 0 for local failures
     * and an empty or server log id.
     */
    public interface Listener {

        void onEnter(EpisodeInfo episodeInfo);

        void onEnterFinished(EpisodeInfo episodeInfo);

        void onError(int code, String message, String prompt, String logId);
    }
}
