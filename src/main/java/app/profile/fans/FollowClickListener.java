/*
 * Forwards each click on the view it is attached to to the owning fragment's handleClick, unless a
 * loaded Robust patch handles the click first.
 */
package app.profile.fans;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FollowClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseAwemeListFragment owner;

    public FollowClickListener(BaseAwemeListFragment baseAwemeListFragment) {
        this.owner = baseAwemeListFragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 138289).isSupported) {
            return;
        }
        this.owner.handleClick();
    }
}
