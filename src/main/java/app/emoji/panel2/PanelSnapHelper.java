/*
 * Snap helper for EmojiPanel. Both overrides let the superclass choose the snap target, store its
 * adapter position in panel.snapPosition and call EmojiPanel.scrollToPage so the pager dot
 * follows. PanelScrollListener later reads the same field to refresh the dot during scrolling.
 */
package app.emoji.panel2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.live.ui2.snap.DrawerEventListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PanelSnapHelper extends DrawerEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final EmojiPanel panel;

    public PanelSnapHelper(EmojiPanel panel) {
        this.panel = panel;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutManager, Integer.valueOf(velocityX), Integer.valueOf(velocityY)}, this, changeQuickRedirect, false, 12296);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The superclass's target is returned unchanged. Storing it on the panel first lets the
        // page update and the scroll listener use the same position.
        this.panel.snapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        EmojiPanel.scrollToPage(this.panel, this.panel.snapPosition);
        return this.panel.snapPosition;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutManager}, this, changeQuickRedirect, false, 12297);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = super.findSnapView(layoutManager);
        // With no snap view nothing is recorded, so the panel keeps its previous snapPosition and
        // page.
        if (view == null) return null;
        this.panel.snapPosition = layoutManager.getPosition(view);
        EmojiPanel.scrollToPage(this.panel, this.panel.snapPosition);
        return view;
    }
}
