package app.audio.focus;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.monitor.MonitorResult;
import app.monitor.MonitorResultFactory;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One room request (RoomByIdFetcher, UserRoomFetcher): fetch() sends it and hands the room or the
 * failure to the listener on the main thread; release() drops the request and the listener.
 */
public abstract class ReleasableResource {

    public interface RoomFetchListener {
        void onSuccess(Room room);

        void onFailure(int errorCode, String errorMsg, String logId);
    }

    private RoomFetchListener listener;
    private Disposable request;

    public ReleasableResource(RoomFetchListener listener) {
        this.listener = listener;
    }

    public abstract Observable<ApiResponse<Room>> fetchRoomObservable();

    /** A request still under way is dropped first. */
    public void fetch() {
        if (request != null) {
            request.dispose();
        }
        request = fetchRoomObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    RoomFetchListener l = listener;
                    if (l == null) {
                        return;
                    }
                    if (response != null && response.data != null) {
                        l.onSuccess(response.data);
                    } else {
                        MonitorResult result = MonitorResultFactory.create(response);
                        l.onFailure(result.statusCode, result.statusMsg, result.logId);
                    }
                }, error -> {
                    RoomFetchListener l = listener;
                    if (l != null) {
                        MonitorResult result = MonitorResultFactory.create(error);
                        l.onFailure(result.statusCode, result.statusMsg, result.logId);
                    }
                });
    }

    public void release() {
        if (request != null) {
            request.dispose();
            request = null;
        }
        listener = null;
    }
}
