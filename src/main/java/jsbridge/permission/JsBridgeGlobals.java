package jsbridge.permission;

import com.bytedance.ies.web.jsbridge2.TimeLineEvent;

import core.base.web.jsbridge.permission.FloatView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** What all bridges share: the events recorded before any bridge, and the global call listener. */
public final class JsBridgeGlobals {
    public static final List<TimeLineEvent> baseEvents = new CopyOnWriteArrayList<>();
    public static final AtomicReference<FloatView> floatViewHolder = new AtomicReference<>();

    private JsBridgeGlobals() {
    }
}
