/*
 * Pauses the preview while the user drags its seek bar and restarts playback when the drag is
 * released.
 */
package live.backtrack;

import android.widget.SeekBar;

import com.bytedance.android.livesdk.chatroom.backtrack.LiveVideoPreviewView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveVideoPreviewView previewView;

    public PlayerSeekListener(LiveVideoPreviewView previewView) {
        this.previewView = previewView;
    }

    /**
     * Left empty: intermediate positions during a drag trigger nothing; only the release is acted
     * on.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 36950).isSupported) {
            return;
        }
        // Pausing as the drag begins stops the video from advancing under the thumb.
        previewView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (PatchProxy.proxy(new Object[]{seekBar}, this, changeQuickRedirect, false, 36949).isSupported) {
            return;
        }
        // On release, the view's seekComplete runs first and playback restarts after it.
        LiveVideoPreviewView.seekComplete(previewView);
        previewView.play();
    }
}
