package app.base.core.lib.main.widget.follow.button;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * A follow button as the follow block drives it: the block observes the user's follow status
 * for as long as the button's lifecycle owner lives, and takes the button's clicks.
 */
public interface FollowButtonView {
    /** The owner whose lifecycle the follow block observes (the button's activity). */
    LifecycleOwner getLifeCycleOwner();

    Context getContext();

    void setOnClickListener(View.OnClickListener listener);
}
