package app.live.broadcast.api;

/** The result of a broadcast room hashtag update (LiveServiceApiImpl.updateBroadcastRoomHashTag). */
public interface HashTagCallback {
    void onSuccess();

    /** The server refused the tag (code 4003032). */
    void onForbidden();

    void onFailure();
}
