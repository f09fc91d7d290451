/*
 * Starts the PK animation on the wrapped view once an asset file is reported ready. It loads a
 * config from that file and resolves a local path against the view's context, then plays that path
 * as a file Uri. Errors are ignored.
 */
package app.live.linksuccess;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.renberex.chatroom.chatroom.ui.InRoomPKAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.assets.GiftAssetsUpdateListener;
import app.ui.util.ChallengeManager;

public class PkAnimationLoader extends GiftAssetsUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final InRoomPKAnimationView animationView;

    public PkAnimationLoader(InRoomPKAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public String getTag() {
        return "InRoomPKAnimationView.loadPkAnimationRes";
    }

    @Override
    public void onFileReady(long id, String filePath) {
        if (PatchProxy.proxy(new Object[] {id, filePath}, this, changeQuickRedirect, false, 15974)
                .isSupported) return;
        super.onFileReady(id, filePath);

        String pkAnimationUrl = null;
        // A null config or an empty resolved path leaves pkAnimationUrl unusable, and then no
        // animation starts.
        ChallengeManager.OrientationConfig orientationConfig = ChallengeManager.load(filePath);
        if (orientationConfig != null) {
            pkAnimationUrl = orientationConfig.resolvePath(animationView.getContext());
        }
        if (!TextUtils.isEmpty(pkAnimationUrl)) {
            // The local path becomes the path of a Uri with the file scheme.
            Uri pkAnimationUri =
                    new Uri.Builder().scheme("file").path(pkAnimationUrl).build();
            InRoomPKAnimationView.startAnimation(animationView, pkAnimationUri);
        }
    }

    @Override
    public void onError(Throwable t) {}
}
