/*
 * Toggles the preview player between play and pause when the preview view is clicked.
 */
package live.backtrack;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.backtrack.LiveVideoPreviewView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.ttm.player.MediaPlayer;

public class PlayPauseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveVideoPreviewView previewView;

    public PlayPauseClickListener(LiveVideoPreviewView view) {
        this.previewView = view;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36951).isSupported) {
            return;
        }
        // A preview state of 2 makes clicks do nothing.
        if (previewView.state == 2) {
            return;
        }
        MediaPlayer player = previewView.player;
        // Acts only once a player exists and loading is set, which PlayerSurfaceCallback's
        // onPrepared does after preparation.
        if (player != null && previewView.loading) {
            if (player.isPlaying()) {
                previewView.pause();
            } else {
                // The first-frame placeholder is hidden before playback resumes.
                previewView.firstFrameView.setVisibility(View.GONE);
                previewView.play();
            }
        }
    }
}
