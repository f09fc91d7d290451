/*
 * Seat callback adapter built from a VSPlayFragment. It adds no behavior, and its constructor
 * keeps no reference to the fragment.
 */
package app.live.vs.episode.observers;

import com.bytedance.android.livesdk.chatroom.vs.play.VSPlayFragment;
import com.meituan.robust.ChangeQuickRedirect;

import app.chat.panel.ClickListenerAdapter;

public class FragmentAdapter extends ClickListenerAdapter.SeatCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FragmentAdapter(VSPlayFragment fragment) {
    }
}
