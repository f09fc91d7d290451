/*
 * Abstract list adapter base that holds the shown users and a hasMore flag, leaving user removal
 * and item counting to subclasses.
 */
package app.kickout.adapter;

import com.bytedance.android.live.base.model.user.User;

import java.util.List;

import base.ui.adapter.BaseAdapter2;

public abstract class UserListAdapter extends BaseAdapter2{

    public boolean hasMore;
    public List<User> users;

    public abstract void removeUserById(long id);

    public abstract int getBasicItemCount();
}
