/*
 * Declares a type that implements DrawerEventListener and BidPanel; its constructor ignores the
 * LiveMarker argument and it adds no members of its own beyond the patch hook field.
 */
package app.battery;

import com.meituan.robust.ChangeQuickRedirect;

import app.live.widget.BidPanel;
import app.live.widget.DrawerEventListener;
import live.marker2.LiveMarker;

public class PerformanceMonitorWrapper implements DrawerEventListener, BidPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public PerformanceMonitorWrapper(LiveMarker recyclableWidgetManager) {
        
    }

}
