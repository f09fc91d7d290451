/*
 * Keeps one LinkPresenter per linked user of a room and binds each to the latest LinkPlayerInfo
 * from the user repository. start adds this manager as a listener on the repository, and stop
 * removes it and drops all presenters. The started flag makes a second start or stop do nothing.
 * Repository callbacks rebind presenters when items change and drop them when a user is removed.
 * Each event is also passed on to the SeatCallBack when one is given.
 */
package app.live.interact.dialog;

import android.text.TextUtils;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.live.interact.pk.presenter.LinkPresenter;
import app.sytato.platform.model.LinkPlayerInfo;
import g.a.a.b.a.r.callback.LinkUserManager;

public class LinkPresenterManager extends LinkUserManager.UserItemListener {

    public interface SeatCallBack {
        void onUserLeave(long uid, String linkerId);

        void onOnlineListChanged(List<LinkPlayerInfo> list, int count);

        void onVisibleListChanged(List<LinkPlayerInfo> visibleItemList);
    }

    public final Room room;
    public final LinkUserManager<LinkPlayerInfo> userRepository;
    public final SeatCallBack callBack;
    public final List<LinkPresenter> presenters = new ArrayList<>();
    public boolean started;

    public LinkPresenterManager(Room room, LinkUserManager<LinkPlayerInfo> userRepository, SeatCallBack callBack) {
        this.room = room;
        this.userRepository = userRepository;
        this.callBack = callBack;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        userRepository.addListener(this);
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        userRepository.removeListener(this);
        presenters.clear();
    }

    /**
     * Reuses the presenter that find matches or adds a new one, then binds the repository's
     * current item when there is one. With no item, the presenter keeps whatever it was bound to
     * before.
     */
    public LinkPresenter obtainPresenter(long uid, String linkerId) {
        LinkPresenter presenter = find(uid, linkerId);
        if (presenter == null) {
            presenter = new LinkPresenter(uid, linkerId);
            presenters.add(presenter);
        }
        LinkPlayerInfo item = userRepository.getUserById(uid, linkerId);
        if (item != null) {
            presenter.bindItem(item);
        }
        return presenter;
    }

    /**
     * The first presenter that matches either key wins. uid counts only when above 0 and linkerId
     * only when non-empty, so find(0, "L1") matches by linker id alone.
     */
    public LinkPresenter find(long uid, String linkerId) {
        for (LinkPresenter presenter : presenters) {
            if (uid > 0 && presenter.uid == uid) {
                return presenter;
            }
            if (!TextUtils.isEmpty(linkerId) && TextUtils.equals(presenter.linkerId, linkerId)) {
                return presenter;
            }
        }
        return null;
    }

    @Override
    public void onUserRemoved(long uid, String linkerId) {
        // Removes every presenter matching either key, through the iterator, so the list is not
        // changed under the loop. The callback is told even when no presenter matched.
        Iterator<LinkPresenter> iterator = presenters.iterator();
        while (iterator.hasNext()) {
            LinkPresenter presenter = iterator.next();
            if ((uid > 0 && presenter.uid == uid)
                    || (!TextUtils.isEmpty(linkerId) && TextUtils.equals(presenter.linkerId, linkerId))) {
                iterator.remove();
            }
        }
        if (callBack != null) {
            callBack.onUserLeave(uid, linkerId);
        }
    }

    @Override
    public void onUsersLoaded(List<LinkPlayerInfo> list, int count) {
        if (callBack != null) {
            callBack.onOnlineListChanged(list, count);
        }
    }

    @Override
    public void onItemsChanged(List<LinkPlayerInfo> list) {
        if (list != null) {
            for (LinkPlayerInfo item : list) {
                // A null user gives uid 0, so the item matches by interact id only. Items without
                // a presenter are not given one here.
                LinkPresenter presenter = find(item.user == null ? 0 : item.user.getId(), item.getInteractId());
                if (presenter != null) {
                    presenter.bindItem(item);
                }
            }
        }
        if (callBack != null) {
            callBack.onVisibleListChanged(list);
        }
    }
}
