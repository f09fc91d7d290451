/*
 * Serializable holder for a list page's uid, own-list flag, page type and user. The constructor
 * sets only the first three, so user stays null, and getUser returns null, until setUser is
 * called. All fields are public as well as having setters.
 */
package app.user.follow;

import com.ss.android.ugc.aweme.following.ui.SimpleUserFragment;
import com.ss.android.ugc.aweme.profile.model.User;

import java.io.Serializable;

public class UserPageParams implements Serializable {
    public boolean mine;
    public SimpleUserFragment.PageType pageType;
    public String uid;
    /**
     * Left unset by the constructor; the fragments call methods on it, so it must be set before
     * their views are created.
     */
    public User user;

    public UserPageParams(String uid, boolean mine, SimpleUserFragment.PageType pageType) {
        this.uid = uid;
        this.mine = mine;
        this.pageType = pageType;
    }

    public SimpleUserFragment.PageType getPageType() {
        return this.pageType;
    }

    public String getUid() {
        return this.uid;
    }

    public User getUser() {
        return this.user;
    }

    public boolean isMine() {
        return this.mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public void setPageType(SimpleUserFragment.PageType pageType) {
        this.pageType = pageType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
