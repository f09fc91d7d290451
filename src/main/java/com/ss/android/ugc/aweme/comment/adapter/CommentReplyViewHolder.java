/*
 * Binds one reply Comment into the comment row, hiding its like control once in the constructor.
 * Set authorId before calling bindData, because the author check reads it during binding; awemeId,
 * eventType and marker are stored but not read here.
 */
package com.ss.android.ugc.aweme.comment.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.profile.model.User;

import app.comment.model2.Comment;
import app.feed.types.ImageLoader;
import app.marker2.Marker;

/**
 * One reply under a comment (comment type 2), on the comment row's layout: author, text and time
 * (replies are not liked from here); the author of the video is marked after the name.
 */
public class CommentReplyViewHolder extends RecyclerView.ViewHolder {
    public final Marker marker;
    public String authorId;
    public String awemeId;
    public String eventType;
    public Comment comment;

    private final RemoteImageView avatarView;
    private final TextView nameView;
    private final TextView contentView;
    private final TextView timeView;

    public CommentReplyViewHolder(ViewGroup parent, Marker marker) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carplay_comment, parent, false));
        this.marker = marker;
        avatarView = itemView.findViewById(R.id.user_avatar);
        nameView = itemView.findViewById(R.id.user_name);
        contentView = itemView.findViewById(R.id.content);
        timeView = itemView.findViewById(R.id.create_time);
        // The null check lets this holder take a row layout that has no like control.
        View diggView = itemView.findViewById(R.id.digg_layout);
        if (diggView != null) {
            diggView.setVisibility(View.GONE);
        }
    }

    public void bindData(Comment comment) {
        this.comment = comment;
        // On null, only the comment field is cleared; the views keep the previous reply's text.
        if (comment == null) {
            return;
        }
        User user = comment.user;
        String name = user != null ? user.getNickname() : "";
        // With authorId "42" and a reply user whose uid is "42", the nickname is wrapped by
        // comment_reply_author. A null user or an empty authorId skips the wrapping.
        if (user != null && !TextUtils.isEmpty(authorId) && authorId.equals(user.getUid())) {
            name = itemView.getContext().getString(R.string.comment_reply_author, name);
        }
        nameView.setText(name);
        if (user != null) {
            ImageLoader.loadModel(avatarView, user.getAvatarThumb());
        }
        contentView.setText(comment.text);
        // The time view shows the server's replyLabel, not a formatted creation time.
        timeView.setText(comment.replyLabel);
    }
}
