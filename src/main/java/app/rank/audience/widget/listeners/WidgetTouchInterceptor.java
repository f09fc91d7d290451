/*
 * Item touch listener that feeds each touch event the list offers it to the widget's gesture
 * detector, without ever taking the gesture from the RecyclerView. Because onInterceptTouchEvent
 * returns false, onTouchEvent here is not used for those events, and the list scrolls and handles
 * clicks as usual.
 */
package app.rank.audience.widget.listeners;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.rank.audiencerank.widget.LiveRoomWatchUserWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WidgetTouchInterceptor implements RecyclerView.OnItemTouchListener {
    public final LiveRoomWatchUserWidget widget;
    public static ChangeQuickRedirect changeQuickRedirect;

    public WidgetTouchInterceptor(LiveRoomWatchUserWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, motionEvent}, this, changeQuickRedirect, false, 83762);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Feeding the detector at this point lets it see the whole down, move and up sequence it
        // needs to recognise scrolls.
        this.widget.gestureDetector.onTouchEvent(motionEvent);
        // A true result would make this listener own the gesture and stop the list from scrolling.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
        // no-op
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // no-op
    }

}
