/*
 * Plays audio chat comments through an AudioPlayer and keeps the chat list's audio comment display
 * in step with it. Playback starts from openAudio, from autoPlayComment when the room settings
 * allow it, or from onComplete, which moves to the next unplayed comment in the list. Player
 * callbacks identify an item by its info string, which is matched against each message's localPath
 * or audioUrl. detachView unregisters the listener and marks the comment that was playing with
 * retryCount 1, so autoplay skips it later.
 */
package app.live.comment3;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.chat.message.span.UserNameMessageViewModel;
import app.core.AppHolder;
import app.live.audio.AudioPlayer;
import app.live.list.listener.CacheDataContext;
import app.live.message.AudioChatMessage;
import app.live.message.presenter.BasePresenter2;

import java.util.List;

/**
 * Audio comment playback for the chat list; reacts to player events only between attachView and
 * detachView, when it is registered as a listener.
 */
public class AudioCommentPresenter extends BasePresenter2<CacheDataContext> implements AudioPlayer.PlayerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Checked only by autoPlayComment; playing the next comment after one completes ignores it.
     */
    public boolean autoPlayEnabled;
    /**
     * Scanned in order. Each UserNameMessageViewModel in it is cast to AudioChatMessage, so its
     * message must be one.
     */
    public List<CardBase> comments;
    public AudioPlayer player;
    /**
     * Together with paused, this blocks both autoplay paths while true. Both start false.
     */
    public boolean released = false;
    public boolean paused = false;

    public AudioCommentPresenter(boolean z2, List<CardBase> list, AudioPlayer audioPlayer) {
        this.autoPlayEnabled = z2;
        this.comments = list;
        this.player = audioPlayer;
    }

    public String getPlayingUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70505);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AudioPlayer.AudioInfo playingItem = getPlayingItem();
        // Returns "" rather than null when nothing from this presenter is playing, so callers can
        // compare the string directly.
        return playingItem == null ? "" : playingItem.info;
    }

    /**
     * Yields null both when the player is idle and when it plays an AudioInfo that is not an
     * AudioItem.
     */
    public final AudioItem getPlayingItem() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70504);
        if (proxy.isSupported) {
            return (AudioItem) proxy.result;
        }
        AudioPlayer.AudioInfo playing = this.player.getPlaying();
        if (playing instanceof AudioItem) {
            return (AudioItem) playing;
        }
        return null;
    }

    /**
     * Wrapping the url in AudioItem lets the callbacks tell this presenter's audio from other
     * audio on the same player by instanceof.
     */
    public final AudioItem createItem(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 70509);
        if (proxy.isSupported) {
            return (AudioItem) proxy.result;
        }
        return new AudioItem(str);
    }

    public void autoPlayComment(UserNameMessageViewModel userNameMessageViewModel) {
        if (PatchProxy.proxy(new Object[]{userNameMessageViewModel}, this, changeQuickRedirect, false, 70515).isSupported) {
            return;
        }
        if (!this.released && !this.paused && !this.player.isPlaying() && this.autoPlayEnabled && this.dataCenter != null) {
            Room room = (Room) this.dataCenter.get("data_room");
            // Autoplay needs a room that is not third-party and a non-empty audioUrl. Each enable
            // flag defaults to TRUE when the data center has no value. For example, a missing
            // auto-play flag with the enable flag false still returns here.
            if (room == null || room.isThirdParty || !this.dataCenter.get("data_room_audio_comment_enable", Boolean.TRUE).booleanValue() || !this.dataCenter.get("data_room_audio_comment_auto_play", Boolean.TRUE).booleanValue() || this.player.isPlaying() || TextUtils.isEmpty(((AudioChatMessage) userNameMessageViewModel.message).audioUrl)) {
                return;
            }
            // Uses the application context, so playback is not tied to an activity.
            playAudio(AppHolder.application, ((AudioChatMessage) userNameMessageViewModel.message).audioUrl, true);
        }
    }

    public void openAudio(Context context, String str) {
        if (PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, 70502).isSupported) {
            return;
        }
        this.player.play(context, createItem(str));
    }

    public void playAudio(Context context, String str, boolean z2) {
        if (PatchProxy.proxy(new Object[]{context, str, new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 70503).isSupported) {
            return;
        }
        // Hands the item to prepare; openAudio uses play instead.
        this.player.prepare(context, createItem(str));
    }

    public void stopPlayer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70512).isSupported) {
            return;
        }
        // Releases the player; the listener registration is left as it is.
        this.player.release();
    }

    @Override
    public void onStart(AudioPlayer.AudioInfo audioInfo) {
        if (PatchProxy.proxy(new Object[]{audioInfo}, this, changeQuickRedirect, false, 70514).isSupported) {
            return;
        }
        // Audio of other AudioInfo types on the same player is ignored here and in the other
        // callbacks.
        if (audioInfo instanceof AudioItem) {
            view.refreshAudioComment(audioInfo.info);
        }
    }

    @Override
    public void onStop(AudioPlayer.AudioInfo audioInfo) {
        if (PatchProxy.proxy(new Object[]{audioInfo}, this, changeQuickRedirect, false, 70510).isSupported) {
            return;
        }
        if (audioInfo instanceof AudioItem) {
            view.resetAudioComment(audioInfo.info);
        }
    }

    @Override
    public void onComplete(AudioPlayer.AudioInfo audioInfo) {
        if (PatchProxy.proxy(new Object[]{audioInfo}, this, changeQuickRedirect, false, 70511).isSupported) {
            return;
        }
        if (audioInfo instanceof AudioItem) {
            // Refreshes the finished comment's display before looking for the next one to play.
            view.refreshAudioComment(audioInfo.info);
            autoPlayNext(audioInfo.info);
        }
    }

    // Plays the first not yet played audio comment after the one that just finished.
    private void autoPlayNext(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 70508).isSupported || this.released || this.paused || this.player.isPlaying()) {
            return;
        }
        // The first pass finds the index of the finished comment by matching either path, since
        // info may hold a local path or a url. Entries that are not UserNameMessageViewModel are
        // skipped.
        int i = 0;
        while (true) {
            if (i >= this.comments.size()) {
                // -1 means the finished comment is no longer in the list, so nothing more is
                // played.
                i = -1;
                break;
            }
            if (this.comments.get(i) instanceof UserNameMessageViewModel) {
                AudioChatMessage audioChatMessage = (AudioChatMessage) this.comments.get(i).message;
                if (TextUtils.equals(audioChatMessage.localPath, str) || TextUtils.equals(audioChatMessage.audioUrl, str)) {
                    break;
                }
            }
            i++;
        }
        if (i == -1) {
            return;
        }
        // Second pass starts after that index, so the finished comment is not played again.
        int i3 = i + 1;
        while (true) {
            if (i3 >= this.comments.size()) {
                break;
            }
            if (this.comments.get(i3) instanceof UserNameMessageViewModel) {
                AudioChatMessage audioChatMessage2 = (AudioChatMessage) this.comments.get(i3).message;
                // retryCount 0 counts as unplayed. For example, if A just finished and B has
                // retryCount 1 while C has 0, B is skipped and C is prepared.
                if (audioChatMessage2.retryCount == 0) {
                    playAudio(AppHolder.application, audioChatMessage2.audioUrl, false);
                    break;
                }
            }
            i3++;
        }
    }

    @Override
    public void detachView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70507).isSupported) {
            return;
        }
        super.detachView();
        // Removing the listener stops callbacks after detach; the player itself is not stopped
        // here.
        this.player.removeListener(this);
        AudioPlayer.AudioInfo playingItem = getPlayingItem();
        if (playingItem == null || TextUtils.isEmpty(playingItem.info)) {
            return;
        }
        for (CardBase card : this.comments) {
            if (!(card instanceof UserNameMessageViewModel)) {
                continue;
            }
            AudioChatMessage audioChatMessage = (AudioChatMessage) card.message;
            if (TextUtils.equals(audioChatMessage.localPath, playingItem.info) || TextUtils.equals(audioChatMessage.audioUrl, playingItem.info)) {
                // Setting retryCount to 1 makes autoPlayNext skip this comment. Only the first
                // matching comment is marked.
                audioChatMessage.retryCount = 1;
                return;
            }
        }
    }

    @Override
    public void attachView(CacheDataContext cacheDataContext) {
        if (PatchProxy.proxy(new Object[]{cacheDataContext}, this, changeQuickRedirect, false, 70513).isSupported) {
            return;
        }
        super.attachView(cacheDataContext);
        // Registered after super.attachView so callbacks only arrive once the data context is bound.
        this.player.addListener(this);
    }

    /**
     * A marker type for audio started by this presenter; it adds nothing to AudioInfo.
     */
    public static class AudioItem extends AudioPlayer.AudioInfo {
        public AudioItem(String str) {
            super(str);
        }
    }
}
