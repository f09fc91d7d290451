package com.ss.android.ugc.aweme.following.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.User;

import app.user.follow.UserPageParams;

/**
 * The card row of a follower list: the name of the user whose followers are listed and how many
 * followers that user has.
 */
public class FollowerCardViewHolder extends RecyclerView.ViewHolder {
    public final UserPageParams pageInfo;

    public FollowerCardViewHolder(View itemView, UserPageParams pageInfo) {
        super(itemView);
        this.pageInfo = pageInfo;
    }

    public void bindData() {
        User user = pageInfo == null ? null : pageInfo.getUser();
        if (user == null) {
            return;
        }
        TextView name = itemView.findViewById(R.id.txt_user_name);
        if (name != null) {
            name.setText(user.getNickname());
        }
        TextView count = itemView.findViewById(R.id.txt_desc);
        if (count != null) {
            count.setText(String.valueOf(user.getFansCount()));
        }
    }
}
