/*
 * Aweme-specific layer over BaseListAdapter. When RecyclerView attaches or detaches a row of view
 * type 0, it switches the holder's image attached state, and on detach it also stops any running
 * animation. It can find an item by aid, and it can push a new follow status into the authors of
 * matching items. Both of these scan the items list inherited from BaseListAdapter.
 */
package app.feed.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.Iterator;

public abstract class AwemeListAdapter extends BaseListAdapter<Aweme> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 131782).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        // Only view type 0 rows are cast, so any holder created for that type must extend
        // BaseItemHolder or the cast throws ClassCastException.
        if (holder.getItemViewType() == 0) {
            final BaseItemHolder itemHolder = (BaseItemHolder)holder;
            itemHolder.setImageAttached(true);
            Logger.d(AwemeListAdapter.class.getSimpleName(), new StringBuilder("attach: ").append(itemHolder.hashCode()).toString());

        }
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 131780).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(holder);
        // Detaching both marks the image unattached and stops a running animation, so an
        // off-screen row does not keep animating.
        if (holder.getItemViewType() == 0) {
            BaseItemHolder itemHolder = (BaseItemHolder)holder;
            itemHolder.setImageAttached(false);
            itemHolder.stopAnimation();
        }
    }

    /**
     * Returns the first index in items whose aid equals the argument, skipping null entries. It
     * returns -1 for a null or empty list, an empty aid, or no match. The index counts items only;
     * with a header, getItem's adapter position is one higher.
     */
    public int indexOfAweme(String aid) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aid}, this, redirect, false, 131779);
        if (result.isSupported) {
            return ((Integer)result.result).intValue();
        } else {
            if (this.items != null && !this.items.isEmpty() && !TextUtils.isEmpty(aid)) {
                int i = 0;

                for(int size = this.items.size(); i < size; ++i) {
                    Aweme item = (Aweme)this.items.get(i);
                    if (item != null && StringUtils.equal(aid, item.getAid())) {
                        return i;
                    }
                }
            }

            return -1;
        }
    }

    public void updateFollowStatus(FollowStatus followStatus) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{followStatus}, this, redirect, false, 131778).isSupported) {
        } else {
            // Null or empty lists, a null status and an empty user id are skipped up front. The
            // nested do-while loops pass over null items and null authors and run to the end, so
            // every item by that author is updated. Only model objects change; no notify call is
            // made.
            if (this.items != null && !this.items.isEmpty() && followStatus != null && !TextUtils.isEmpty(followStatus.getUserId())) {
                Iterator iterator = this.items.iterator();

                while(true) {
                    Aweme item;
                    User user;
                    do {
                        do {
                            if (!iterator.hasNext()) {
                                return;
                            }

                            item = (Aweme)iterator.next();
                        } while(item == null);

                        user = item.getAuthor();
                    } while(user == null);

                    if (followStatus.getUserId().equals(user.getUid())) {
                        user.setFollowStatus(followStatus.getFollowStatus());
                    }
                }
            }
        }
    }
}
