package app.feed.viewholder;

import android.view.View;

import app.live.layout4.BaseViewHolder;

/**
 * The gap row between live feed sections (layout garvinia_view_feed_live_gap): the inflated view
 * is the whole row and no item data is shown on it.
 */
public class GapHolder extends BaseViewHolder<Object> {

    public GapHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Object data, int position) {
    }
}
