/*
 * Drives a preview view's video player from the lifecycle of its drawing surface. Each surface
 * change either resets the view's existing player or creates one, binds it to the new surface, and
 * installs completion, prepared and error listeners that write back into the view. It then starts
 * asynchronous preparation of the view's data source. All state is shared through the view's
 * public fields: player, dataSource, ready, prepared, loading, duration, seekBar and playButton.
 * When the surface is destroyed the player is stopped but kept, so the next surface change can
 * reuse it.
 */
package live.backtrack;

import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.backtrack.LiveVideoPreviewView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ttm.player.MediaPlayer;

import app.live.recordpreview.MediaPlayerProxy;
import app.common.util.ToastUtils;

import java.io.IOException;

public class PlayerSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * Each proxied method passes this redirect to PatchProxy; when the result reports the call as
     * supported, the method returns at once and its body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The view whose player and control fields every callback reads and overwrites.
     */
    public final LiveVideoPreviewView previewView;

    public PlayerSurfaceCallback(LiveVideoPreviewView view) {
        this.previewView = view;
    }

    /**
     * Nothing is set up here; the player is configured in surfaceChanged, which Android calls at
     * least once after creation.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (PatchProxy.proxy(new Object[]{holder, format, width, height}, this, changeQuickRedirect, false, 36955).isSupported)
            return;
        // Without a data source no player is created or touched.
        if (holder != null && previewView.dataSource != null) {
            // Resetting returns the existing player to its idle state, so the same instance can
            // take a new surface and data source.
            if (previewView.player != null) {
                previewView.player.reset();
            } else {
                previewView.player = MediaPlayerProxy.create(previewView.getContext());
            }
            previewView.player.setSurface(holder.getSurface());
            try {
                previewView.player.setIntOption(36, 1);
                previewView.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 36952).isSupported) {
                            return;
                        }
                        // A player that an error released and cleared from the view is left alone.
                        if (mp == null || previewView.player != mp) {
                            return;
                        }
                        // A ready view restarts through play; otherwise the end state is shown:
                        // the time at the full duration, the seek bar at 100 and the play button
                        // visible.
                        if (previewView.ready) {
                            previewView.play();
                        } else {
                            LiveVideoPreviewView.refreshTime(previewView, previewView.duration);
                            previewView.seekBar.setProgress(100);
                            previewView.playButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
                previewView.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 36953).isSupported) {
                            return;
                        }
                        if (mp == null) {
                            return;
                        }
                        previewView.loading = true;
                        // The duration recorded here is what the completion listener later shows
                        // as the final time.
                        previewView.duration = mp.getDuration();
                        // The time display is reset to zero only when the view's prepared flag is
                        // already set.
                        if (previewView.prepared) {
                            LiveVideoPreviewView.refreshTime(previewView, 0);
                        }
                    }
                });
                previewView.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        PatchProxyResult _result_ = PatchProxy.proxy(new Object[]{mp, what, extra}, this, changeQuickRedirect, false, 36954);
                        if (_result_.isSupported) {
                            return (Boolean) _result_.result;
                        }
                        if (mp != null) {
                            // The player is released here and the field is cleared if it refers to it.
                            // Returning false lets the player go on to its own completion
                            // handling.
                            mp.release();
                            if (previewView.player == mp) {
                                previewView.player = null;
                            }
                        }
                        // The toast and play button are shown even when mp is null.
                        ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed);
                        previewView.playButton.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                // With an empty URL neither a data source nor preparation is set, so onPrepared
                // never fires for this surface, but the control state is still reset below.
                if (!TextUtils.isEmpty(previewView.dataSource.url)) {
                    // A source type of 1 is parsed into a Uri and resolved through the context;
                    // any other type is passed as a plain string.
                    if (previewView.dataSource.sourceType == 1) {
                        previewView.player.setDataSource(previewView.getContext(), Uri.parse(previewView.dataSource.url));
                    } else {
                        previewView.player.setDataSource(previewView.dataSource.url);
                    }
                    // prepareAsync returns immediately, so the duration only becomes known once
                    // onPrepared runs.
                    previewView.player.prepareAsync();
                }
                LiveVideoPreviewView.resetControlState(previewView);
            } catch (IOException exception) {
                // On an IOException the player is released and the field dropped, so the next
                // surface change creates a fresh one.
                previewView.player.release();
                previewView.player = null;
                ToastUtils.showResToast(R.string.garvinia_live_record_video_play_failed);
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 36956).isSupported) {
            return;
        }
        // The error and IOException paths can leave the field null. Stopping rather than releasing
        // keeps the player, which the next surfaceChanged then resets.
        if (previewView.player != null) {
            previewView.player.stop();
        }
    }
}
