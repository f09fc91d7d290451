/*
 * Empties a chat message list in one step: the adapter gets a new empty list, the view is told to
 * redraw, and item animations are turned off.
 */
package app.chat.message.monitor;

import com.bytedance.android.livesdk.chatroom.widget.LiveMessageRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.adapter.MessageAdapter;

import java.util.ArrayList;

public class MessageListHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clearMessages(LiveMessageRecyclerView liveMessageRecyclerView, MessageAdapter adapter) {
        // A null view or adapter ends the call early, so neither is changed.
        if (PatchProxy.proxy(new Object[]{liveMessageRecyclerView, adapter, null}, null, changeQuickRedirect, true, 70778).isSupported || liveMessageRecyclerView == null || adapter == null) {
            return;
        }
        // The reference is replaced, not cleared, so code still holding the old list keeps its
        // contents.
        adapter.items = new ArrayList<>();
        adapter.notifyDataSetChanged();
        liveMessageRecyclerView.setItemAnimator(null);
    }
}
