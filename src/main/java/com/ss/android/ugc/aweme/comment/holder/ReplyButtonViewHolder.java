/*
 * Binds one CommentReplyButtonStruct to the row under a comment's replies and shows the label for
 * its state. bindData picks the first state from the struct's hasMore, and setState writes every
 * later state back into hasMore, so a recycled row that is bound again starts where it left off;
 * error and loading come back as "more".
 */
package com.ss.android.ugc.aweme.comment.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.comment.model.CommentReplyButtonStruct;

import app.callback2.ViewStateMarker;
import app.marker2.Marker;

/**
 * The "more replies" row under a comment's replies. Its state: 0 the last load failed (tap to
 * retry), 1 more replies can be shown, 2 all replies are shown, 3 loading.
 */
public class ReplyButtonViewHolder extends RecyclerView.ViewHolder implements ViewStateMarker {
    public static final int STATE_ERROR = 0;
    public static final int STATE_MORE = 1;
    public static final int STATE_ALL_SHOWN = 2;
    public static final int STATE_LOADING = 3;

    public final Marker marker;
    public CommentReplyButtonStruct struct;
    public int state = STATE_MORE;
    private final TextView textView;

    public ReplyButtonViewHolder(ViewGroup parent, Marker marker) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_reply_button, parent, false));
        this.marker = marker;
        textView = itemView.findViewById(R.id.reply_button_text);
    }

    public void bindData(CommentReplyButtonStruct struct) {
        this.struct = struct;
        // A null struct or one with hasMore true gives STATE_MORE; only an explicit hasMore false
        // gives STATE_ALL_SHOWN.
        setState(struct != null && !struct.hasMore ? STATE_ALL_SHOWN : STATE_MORE);
    }

    public void setState(int state) {
        this.state = state;
        if (struct != null) {
            // Only STATE_ALL_SHOWN clears hasMore, so error and loading both leave it true and a
            // rebind shows STATE_MORE for them.
            struct.hasMore = state != STATE_ALL_SHOWN;
        }
        int text;
        switch (state) {
            case STATE_ERROR:
                text = R.string.comment_reply_retry;
                break;
            case STATE_ALL_SHOWN:
                text = R.string.comment_reply_collapse;
                break;
            case STATE_LOADING:
                text = R.string.comment_reply_loading;
                break;
            // Covers STATE_MORE and any value outside 0 to 3.
            default:
                text = R.string.comment_reply_more;
                break;
        }
        textView.setText(text);
        // The row is disabled only while loading, so a tap cannot start a second load; every other
        // state re-enables it.
        itemView.setEnabled(state != STATE_LOADING);
    }
}
