package com.ss.android.ugc.aweme.following.ui.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.ss.android.ugc.aweme.R;

import app.base.core.lib.main.widget.follow.button.FollowButtonView;

/**
 * The follow button of a user row. setFollowStatus(followStatus, followerStatus) shows the
 * relation: 0 not followed ("Follow", or "Follow back" when that user follows the viewer),
 * 1 followed and 2 following each other ("Followed"); 3 is the viewer's own row, which has no
 * button. updateFollowStatus shows a status that changed elsewhere; getLifeCycleOwner is the
 * activity the button sits in, which follow observers are tied to.
 */
public class FollowUserBtn extends AppCompatTextView implements FollowButtonView {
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

    @Override
    public LifecycleOwner getLifeCycleOwner() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
