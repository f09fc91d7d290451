package app.feed.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;

import java.util.List;

/**
 * A list adapter with an optional header row (view type 1023) and a load-more footer row (view
 * type 1024) after the subclass's items. The footer shows loading, "no more" or an error; when a
 * list scrolls to it while it is idle, the adapter asks its {@link AdapterListener} for the next
 * page.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1023;
    public static final int TYPE_FOOTER = 1024;

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    /** Asked for the next page when the footer comes into view. */
    public interface AdapterListener {
        void loadMore();
    }

    public AdapterListener loadMoreListener;
    /** Whether the footer row is shown after the items. */
    public boolean showLoadMore = true;
    /** Whether position 0 is a header row. */
    public boolean hasHeader;
    public int loadMoreState = STATE_IDLE;
    /** The colour of the footer's texts; 0 keeps the default. */
    public int loadingTextColor;
    /** The colour of the footer's "no more" text; 0 keeps the loading text colour. */
    public int noMoreTextColor;
    @StringRes
    public int noMoreText;
    public LoadingStatusView footerView;
    /** The span of each row when the list is a grid; the header and footer rows always span it whole. */
    public GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public abstract int getBasicItemCount();

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public int getBasicItemViewType(int position) {
        return 0;
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public void setLoadMoreListener(AdapterListener listener) {
        this.loadMoreListener = listener;
    }

    public void setNoMoreText(@StringRes int text) {
        this.noMoreText = text;
    }

    /** Shows or hides the footer row, telling the list about the row that comes or goes. */
    public void setShowFooter(boolean show) {
        if (show == showLoadMore) {
            return;
        }
        setShowLoadMore(show);
        showLoadMore = show;
    }

    /**
     * Tells the list that the footer row comes (at the current end) or goes (the current last
     * row); called before the flag changes.
     */
    public void setShowLoadMore(boolean show) {
        if (show) {
            notifyItemInserted(getItemCount());
        } else {
            notifyItemRemoved(getItemCount() - 1);
        }
    }

    public void showLoadMoreLoading() {
        setLoadMoreState(STATE_LOADING);
    }

    public void showLoadMoreEmpty() {
        setLoadMoreState(STATE_EMPTY);
    }

    /** The list has no more pages: the footer says so. */
    public void showLoadMoreEnd() {
        setLoadMoreState(STATE_EMPTY);
    }

    public void showLoadMoreError() {
        setLoadMoreState(STATE_ERROR);
    }

    public void resetLoadMoreState() {
        setLoadMoreState(STATE_IDLE);
    }

    public void setLoadMoreState(int state) {
        loadMoreState = state;
        if (footerView != null) {
            applyFooterState(footerView);
        }
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (hasHeader ? 1 : 0) + (showLoadMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return TYPE_HEADER;
        }
        if (showLoadMore && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getBasicItemViewType(hasHeader ? position - 1 : position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == TYPE_FOOTER || viewType == TYPE_HEADER) {
                        return grid.getSpanCount();
                    }
                    return spanSizeLookup != null ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent);
        }
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOTER) {
            onBindFooterViewHolder(holder);
        } else if (viewType == TYPE_HEADER) {
            onBindHeaderViewHolder(holder);
        } else {
            onBindBasicViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }

    /** The footer: a status view with a spinner for loading, and texts for no more and error. */
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        LoadingStatusView statusView = new LoadingStatusView(context);
        statusView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getFooterHeight(statusView)));
        LoadingStatusView.Builder builder = LoadingStatusView.Builder.create(context);
        builder.loadingView = new ProgressBar(context);
        builder.emptyView = footerText(context, noMoreText != 0 ? context.getString(noMoreText) : "",
                noMoreTextColor != 0 ? noMoreTextColor : loadingTextColor);
        builder.errorView = footerText(context, "", loadingTextColor);
        statusView.setBuilder(builder);
        footerView = statusView;
        return new RecyclerView.ViewHolder(statusView) {
        };
    }

    /** The rows besides the items: the header and the footer, where shown. */
    public int getExtraCount() {
        return (hasHeader ? 1 : 0) + (showLoadMore ? 1 : 0);
    }

    /** The height of an item row: as tall as its content unless a list fixes it. */
    public int getItemHeight(View view) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** The footer row's height: as tall as its content unless a list asks for more room. */
    public int getFooterHeight(View footerView) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private static TextView footerText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(color != 0 ? color : Color.GRAY);
        return textView;
    }

    /** Shows the footer's state; an idle footer that comes into view asks for the next page. */
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        if (holder.itemView instanceof LoadingStatusView) {
            footerView = (LoadingStatusView) holder.itemView;
            applyFooterState(footerView);
        }
        if (loadMoreState == STATE_IDLE && loadMoreListener != null && getBasicItemCount() > 0) {
            loadMoreListener.loadMore();
        }
    }

    private void applyFooterState(LoadingStatusView view) {
        switch (loadMoreState) {
            case STATE_LOADING:
                view.showLoading();
                break;
            case STATE_EMPTY:
                view.showEmpty();
                break;
            case STATE_ERROR:
                view.showError();
                break;
            default:
                view.reset();
                break;
        }
    }
}
