package com.ss.android.ugc.aweme.comment.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.profile.model.User;

import app.comment.model2.Comment;
import app.common.util.NumberFormatter;
import app.feed.event.CommentInternalEventListener;
import app.feed.types.ImageLoader;
import app.model.holder.IndexedValue;

/**
 * One comment of the comment list (layout item_carplay_comment): author, text, time label and the
 * like count. A tap on the like button toggles the like on the row at once and sends the list's
 * listener an {@link IndexedValue} with index {@link #EVENT_DIGG} and the five strings the comment
 * panel sends on: comment id, aweme id, action ("1" like, "2" cancel), author id and the relation
 * to the author.
 */
public class NewCommentViewHolder extends RecyclerView.ViewHolder {
    public static final int EVENT_DIGG = 2;

    /** What the owner of the list may hear from a row (the list passes none yet). */
    public interface Callback {
    }

    public String pageSource;
    public Comment comment;

    private final CommentInternalEventListener<IndexedValue> internalEventListener;
    private final RemoteImageView avatarView;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView timeView;
    private final TextView diggCountView;
    private final View diggView;

    public NewCommentViewHolder(View itemView, CommentInternalEventListener<IndexedValue> internalEventListener) {
        super(itemView);
        this.internalEventListener = internalEventListener;
        avatarView = itemView.findViewById(R.id.user_avatar);
        nameView = itemView.findViewById(R.id.user_name);
        contentView = itemView.findViewById(R.id.content);
        timeView = itemView.findViewById(R.id.create_time);
        diggCountView = itemView.findViewById(R.id.digg_count);
        diggView = itemView.findViewById(R.id.digg_layout);
        if (diggView != null) {
            diggView.setOnClickListener(v -> onDiggClick());
        }
    }

    public void bindData(Comment comment) {
        this.comment = comment;
        if (comment == null) {
            return;
        }
        User user = comment.user;
        if (nameView != null) {
            nameView.setText(user != null ? user.getNickname() : "");
        }
        if (avatarView != null && user != null) {
            ImageLoader.loadModel(avatarView, user.getAvatarThumb());
        }
        if (contentView != null) {
            contentView.setText(comment.text);
        }
        if (timeView != null) {
            timeView.setText(comment.replyLabel);
        }
        bindText();
    }

    /** Shows the like state and count (also the partial refresh after a like). */
    public void bindText() {
        if (comment == null) {
            return;
        }
        if (diggCountView != null) {
            diggCountView.setText(NumberFormatter.formatCount(comment.diggCount));
        }
        if (diggView != null) {
            diggView.setSelected(comment.userDigged == 1);
        }
    }

    private void onDiggClick() {
        Comment c = comment;
        if (c == null || internalEventListener == null) {
            return;
        }
        boolean like = c.userDigged != 1;
        c.userDigged = like ? 1 : 0;
        c.diggCount = Math.max(0, c.diggCount + (like ? 1 : -1));
        bindText();
        User user = c.user;
        String[] args = {c.cid, c.awemeId, like ? "1" : "2",
                user != null ? user.getUid() : "", user != null ? String.valueOf(user.getFollowStatus()) : "0"};
        internalEventListener.onInternalEvent(new IndexedValue(EVENT_DIGG, args));
    }
}
