/*
 * Restores the live play fragment after it leaves a small floating window. When the player reports
 * a non-zero video size, the video view is resized to the screen width. The fragment container is
 * then made visible again. If the fragment still holds its floating dialog, that dialog's view is
 * detached and either handed to the interact service (surface views) or re-added to the player
 * widget's container. Finally the dialog is dismissed, the fragment's reference is cleared and the
 * dialog registry is released.
 */
package app.live.room;

import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.core.ServiceLocator;
import app.accessibility.widget.DialogRegistry;

import kotlin.Pair;

/**
 * Holds the fragment it was built with and works on that fragment's public fields directly, so it
 * is meant to run where view calls are allowed.
 */
public class FragmentResetTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;

    public FragmentResetTask(LivePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The body runs only when the patch proxy does not report the call as supported; otherwise
        // the whole restore is skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35933).isSupported) {
            ILivePlayerClient iLivePlayerClient = this.fragment.playerClient;
            if (iLivePlayerClient != null) {
                Pair<Integer, Integer> videoSize = iLivePlayerClient.getVideoSize();
                // Both dimensions must be non-zero before resizing. For example, a size of 0 x 720
                // leaves the video view untouched while the rest of the restore still runs.
                if (videoSize.getFirst().intValue() != 0 && videoSize.getSecond().intValue() != 0) {
                    this.fragment.playerWidget.resizeVideoView(UIUtils.getScreenWidth(this.fragment.getContext()), "onPipModeChange", null);
                }
            }
            // 0 is View.VISIBLE, so the container is shown whether or not a player client exists.
            UIUtils.setViewVisibility(this.fragment.rootView.findViewById(R.id.fragment_container), 0);
            if (this.fragment.pipDialog != null) {
                View view = this.fragment.pipDialog.sytaToView;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    // The view is detached first because Android's addView throws when the child
                    // already has a parent.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(view);
                    }
                    // Surface views are given back to the interact service instead of being
                    // re-added to the player container.
                    if (view instanceof SurfaceView) {
                        ServiceLocator.getService(IInteractService.class).resetAnchorSytatoSurfaceView((SurfaceView) view);
                    } else {
                        this.fragment.playerWidget.getContainerView().addView(view);
                    }
                }
                this.fragment.pipDialog.dismiss();
                // Clearing the field makes a second run skip this whole block, so the dialog is
                // dismissed and the registry released at most once per dialog.
                this.fragment.pipDialog = null;
                DialogRegistry.getInstance().release();
            }
        }
    }
}
