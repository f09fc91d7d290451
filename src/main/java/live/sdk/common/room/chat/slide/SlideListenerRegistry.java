package live.sdk.common.room.chat.slide;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the room's side drawer (slide) that outlive one drawer layout; the play page
 * removes its own when it is destroyed.
 */
public final class SlideListenerRegistry {
    private static final CopyOnWriteArrayList<DrawerLayout.DrawerListener> LISTENERS = new CopyOnWriteArrayList<>();

    private SlideListenerRegistry() {
    }

    public static void unregister(DrawerLayout.DrawerListener listener) {
        if (listener != null) {
            LISTENERS.remove(listener);
        }
    }
}
