package app.audio.focus;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import app.live.chatroom.proto.RoomEnterData;
import live.room.enter.EnterParams;

public class EnterRoomRequest {

    public interface EnterRoomCallback {
        void onSuccess(RoomEnterData result);

        void onFailure(int errorCode, String errorMsg, String prompt, String logId);
    }

    public final long roomId;
    public final EnterParams params;
    public final Object extras;
    private EnterRoomCallback callback;
    private RoomByIdFetcher fetcher;
    private boolean entering;
    private RoomEnterData result;

    public EnterRoomRequest(EnterRoomCallback callback, long roomId, EnterParams params, Object extras) {
        this.callback = callback;
        this.roomId = roomId;
        this.params = params;
        this.extras = extras;
    }

    public boolean isEntering() {
        return entering;
    }

    public RoomEnterData getResult() {
        return result;
    }

    public void start() {
        if (fetcher != null) {
            fetcher.release();
        }
        entering = true;
        result = null;
        fetcher = new RoomByIdFetcher(new ReleasableResource.RoomFetchListener() {
            @Override
            public void onSuccess(Room room) {
                entering = false;
                RoomEnterData data = new RoomEnterData();
                data.room = room;
                result = data;
                EnterRoomCallback c = callback;
                if (c != null) {
                    c.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, String logId) {
                entering = false;
                EnterRoomCallback c = callback;
                if (c != null) {
                    c.onFailure(errorCode, errorMsg, errorMsg, logId);
                }
            }
        }, roomId);
        fetcher.fetch();
    }

    public void release() {
        entering = false;
        if (fetcher != null) {
            fetcher.release();
            fetcher = null;
        }
        callback = null;
    }
}
