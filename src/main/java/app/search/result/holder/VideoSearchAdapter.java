/*
 * Fills the two-column video results grid from the base adapter's list of Aweme and reports clicks
 * by position. createCustomViewHolder sets each cell's click listener once. The listener reads the
 * holder's adapter position only when the click happens, so a cell moved by inserts or removals
 * still reports where it is now. bindCustomViewHolder writes the description, with the keyword
 * highlighted, and the like count into the cached views of a VideoHolder.
 */
package app.search.result.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.common.text.ChallengeTextHelper;
import app.common.util.NumberFormatter;

/**
 * The video cells of the search pages' video tab: each shows the video's description with the
 * keyword highlighted and its like count; a click hands the cell's position to the listener.
 */
public class VideoSearchAdapter extends BottomPaddingRecyclerAdapter<Aweme> {

    public interface OnVideoClickListener {
        /**
         * Receives the holder's adapter position at click time.
         */
        void onVideoClick(int position);
    }

    /**
     * May be null; clicks are then ignored.
     */
    public final OnVideoClickListener listener;

    public VideoSearchAdapter(SearchState state, String keyword, OnVideoClickListener listener) {
        super(state, keyword);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_two_column, parent, false);
        final VideoHolder holder = new VideoHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION comes back while the cell is being removed or its position is not yet
            // known; such clicks are dropped.
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onVideoClick(position);
            }
        });
        return holder;
    }

    @Override
    public void bindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions and null items leave the cell as it was.
        if (items == null || position < 0 || position >= items.size()) {
            return;
        }
        Aweme aweme = items.get(position);
        if (aweme == null) {
            return;
        }
        VideoHolder videoHolder = (VideoHolder) holder;
        Context context = holder.itemView.getContext();
        // Unlike the music rows, the keyword is passed without turning null into "".
        videoHolder.descView.setText(ChallengeTextHelper.highlightKeyword(context, aweme.getDesc(), searchKeyword));
        // A video without statistics shows a like count of 0.
        long diggCount = aweme.getStatistics() == null ? 0L : aweme.getStatistics().getDiggCount();
        videoHolder.diggCountView.setText(
                context.getString(R.string.e2_search_video_likes, NumberFormatter.formatCount(diggCount)));
    }

    /**
     * Looks up both text views once at creation, so binding does no view search.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        public final TextView descView;
        public final TextView diggCountView;

        public VideoHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.tv_video_desc);
            diggCountView = itemView.findViewById(R.id.tv_digg_count);
        }
    }
}
