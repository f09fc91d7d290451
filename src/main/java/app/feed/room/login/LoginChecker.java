package app.feed.room.login;

import app.user.model2.GradeHolder;

import io.reactivex.Flowable;

/**
 * Tells the live feed whether a user is signed in (only signed-in users' refreshes are counted)
 * and streams the user's grade info.
 */
public interface LoginChecker {

    Flowable<GradeHolder> getFeedItems();

    boolean isLogin();
}
