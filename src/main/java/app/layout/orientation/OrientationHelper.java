/*
 * Abstract base for measuring RecyclerView children along one axis. Subclasses report total size,
 * start after padding, usable space and each view's decorated start, end and extent including
 * margins. They read all of these from the LayoutManager held in layoutManager.
 */
package app.layout.orientation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class OrientationHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final RecyclerView.LayoutManager layoutManager;

    public OrientationHelper(RecyclerView.LayoutManager layoutManager, AccessMarker marker) {
        new Rect();
        this.layoutManager = layoutManager;
    }

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedEnd(View view);

    public abstract int getSpaceForLayout();

    public abstract int getStartAfterPadding();
}
