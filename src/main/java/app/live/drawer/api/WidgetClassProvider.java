/*
 * Declares one method that returns a LiveRecyclableWidget subclass.
 */
package app.live.drawer.api;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;

public interface WidgetClassProvider {
    Class<? extends LiveRecyclableWidget> getWidgetClass();
}
