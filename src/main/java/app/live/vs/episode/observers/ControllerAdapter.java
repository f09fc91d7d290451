/*
 * Seat callback adapter for LivePlayFragment2 that adds no behavior. Its constructor takes the
 * fragment but stores nothing.
 */
package app.live.vs.episode.observers;

import com.meituan.robust.ChangeQuickRedirect;

import app.chat.panel.ClickListenerAdapter;

public class ControllerAdapter extends ClickListenerAdapter.SeatCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ControllerAdapter(LivePlayFragment2 fragment) {
    }
}
