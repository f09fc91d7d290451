package app.live.broadcast.toolbar;

import com.bytedance.ies.sdk.widgets.DataCenter;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the room's toolbar managers: the primary toolbar ({@link #instance}) and the more panel
 * ({@link #moreToolbar()}).
 */
public class ToolbarManager2 {
    public static final ToolbarManager instance = new ToolbarManager(true);

    private static final ToolbarConfigManager more = new ToolbarConfigManager();

    public static ToolbarManager getInstance() {
        return instance;
    }

    public static ToolbarConfigManager moreToolbar() {
        return more;
    }

    private static final FoldMutex foldMutex = new FoldMutex();

    public static FoldMutex mutex() {
        return foldMutex;
    }

    /** Releases the room's toolbars: their folded items, mutexes and the room's button behaviours. */
    public static void release() {
        instance.setMutex(null);
        more.setMutex(null);
        foldMutex.clear();
        instance.unregisterAll();
        more.unregisterAll();
    }

    public static void reset() {
        release();
        dataCenter = null;
    }

    public static final class FoldMutex {
        private final Set<ToolbarItem2> folded = ConcurrentHashMap.newKeySet();

        public void fold(ToolbarItem2 item) {
            if (item != null && folded.add(item)) {
                more.show(item);
            }
        }

        public void unfold(ToolbarItem2 item) {
            if (item != null && folded.remove(item)) {
                more.hide(item);
            }
        }

        void clear() {
            for (ToolbarItem2 item : folded) {
                more.hide(item);
            }
            folded.clear();
        }
    }

    private static volatile DataCenter dataCenter;

    public static DataCenter getDataCenter() {
        return dataCenter;
    }

    public static void setDataCenter(DataCenter value) {
        dataCenter = value;
    }
}
