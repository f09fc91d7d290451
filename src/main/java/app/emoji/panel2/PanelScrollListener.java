/*
 * Scroll listener that re-applies an EmojiPanel's page indicator from panel.snapPosition while its
 * list is dragged or settling.
 */
package app.emoji.panel2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PanelScrollListener extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EmojiPanel panel;

    public PanelScrollListener(EmojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (PatchProxy.proxy(new Object[]{recyclerView, Integer.valueOf(newState)}, this, changeQuickRedirect, false, 12298).isSupported) {
            return;
        }
        // The idle state returns before super is called. Every other state moves the dot to the
        // page of the last snap position the snap helper stored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) return;
        EmojiPanel.scrollToPage(this.panel, this.panel.snapPosition);
        super.onScrollStateChanged(recyclerView, newState);
    }
}
