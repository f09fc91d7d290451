/*
 * Finishes the fragment's host activity and then runs onFinish, or runs onFallback instead when
 * the fragment has no activity. Either callback may be null and is then skipped.
 */
package app.live.room;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.functions.Function0;

public class FinishActivityRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;
    public final Function0 onFinish;
    public final Function0 onFallback;

    public FinishActivityRunnable(LivePlayFragment fragment, Function0 onFinish, Function0 onFallback) {
        this.fragment = fragment;
        this.onFinish = onFinish;
        this.onFallback = onFallback;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35948).isSupported) {
            return;
        }
        // At most one of the two callbacks runs per call, and neither runs if a patch handles it.
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
            // finish only requests teardown, so the activity is still alive when onFinish runs.
            if (onFinish != null) onFinish.invoke();
        } else {
            if (onFallback != null) onFallback.invoke();
        }
    }

}
