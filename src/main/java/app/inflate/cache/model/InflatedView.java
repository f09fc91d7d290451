package app.inflate.cache.model;

import android.view.View;
import android.view.ViewGroup;

/**
 * A pre-inflated view of layoutId with the layout params of its root tag; for a merge layout the
 * view is the temporary FrameLayout holding the merged children.
 */
public class InflatedView {
    public View view;
    public int layoutId;
    public ViewGroup.MarginLayoutParams layoutParams;
    public boolean mergeTag;

    public InflatedView(View view, int layoutId, ViewGroup.MarginLayoutParams layoutParams, boolean mergeTag) {
        this.view = view;
        this.layoutId = layoutId;
        this.layoutParams = layoutParams;
        this.mergeTag = mergeTag;
    }
}
