package com.ss.android.ugc.aweme.following.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ss.android.ugc.aweme.R;

/**
 * The follow button of a user row. setFollowStatus(followStatus, followerStatus) shows the
 * relation: 0 not followed ("Follow", or "Follow back" when that user follows the viewer),
 * 1 followed and 2 following each other ("Followed"); 3 is the viewer's own row, which has no
 * button.
 */
public class FollowUserBtn extends AppCompatTextView {
    public int followStatus;

    public FollowUserBtn(Context context) {
        super(context);
    }

    public FollowUserBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowUserBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFollowStatus(int followStatus, int followerStatus) {
        this.followStatus = followStatus;
        if (followStatus == 3) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        boolean followed = followStatus == 1 || followStatus == 2;
        setSelected(followed);
        if (followed) {
            setText(R.string.followed);
        } else if (followerStatus == 1) {
            setText(R.string.follow_back);
        } else {
            setText(R.string.follow);
        }
    }
}
