/*
 * Play component listener that resumes its component's playback only when a resume is pending.
 */
package app.feed.room;

import com.bytedance.android.livesdk.feed.BaseFeedRoomPlayComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.base.play.PlayComponent;

public class PlayResumeCallback implements PlayComponent.PlayComponentListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final BaseFeedRoomPlayComponent component;

    /**
     * Starts false; resumePlay reads it and then clears it.
     */
    public boolean pendingResume;

    public PlayResumeCallback(BaseFeedRoomPlayComponent component) {
        this.component = component;
        this.pendingResume = false;
    }

    public void resumePlay() {
        ChangeQuickRedirect changeQuickRedirect = PlayResumeCallback.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 57782).isSupported) {
            return;
        }
        if (this.pendingResume) {
            BaseFeedRoomPlayComponent.resumePlay(this.component);
        }
        // The flag clears whether or not playback resumed, so a second call does nothing until
        // pendingResume is set true again.
        this.pendingResume = false;
    }
}
