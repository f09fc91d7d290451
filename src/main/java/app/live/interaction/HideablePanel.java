package app.live.interaction;

import android.view.View;

import app.live.message.presenter.FollowPresenter2;
import follow.state.FollowInfo2;

/**
 * The panel that a FollowPresenter2 reports follow results to (its callback). The panel's
 * animatedView is hidden once its hide animation ends (HideOnAnimationEndListener).
 */
public abstract class HideablePanel implements FollowPresenter2.PresenterCallback {
    public View animatedView;

    /** The follow went through; followInfo is the new follow state. */
    public abstract void onFollowResult(FollowInfo2 followInfo);

    /** The follow failed with throwable. */
    public abstract void onFollowFailed(Throwable throwable);
}
