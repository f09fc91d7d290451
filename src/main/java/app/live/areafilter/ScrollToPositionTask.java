/*
 * Runnable that FilterFragment posts to its list. It scrolls the RecyclerView to the position
 * equal to the stored FILTER_ID for the fragment's scene type, so the saved selection is in view.
 * It reads fragment.config when it runs, not when it is created.
 */
package app.live.areafilter;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import effect.ui.bar.store.EffectPreferenceKeys;

public class ScrollToPositionTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FilterFragment fragment;
    public final RecyclerView recyclerView;

    public ScrollToPositionTask(FilterFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10718).isSupported) {
            return;
        }
        this.recyclerView.scrollToPosition(EffectPreferenceKeys.FILTER_ID.getValue(this.fragment.config).intValue());
    }
}
