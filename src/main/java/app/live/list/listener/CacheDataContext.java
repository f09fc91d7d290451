package app.live.list.listener;

import com.ss.ugc.live.sdk.message.data.IMessage;

/**
 * The view side of the comment presenters: it is told of official-channel messages and of the
 * audio comment (by its id) that starts, stops or finishes playing.
 */
public interface CacheDataContext {
    void onOfficialChannelMessage(IMessage message);

    void refreshAudioComment(String audioId);

    void resetAudioComment(String audioId);
}
