/*
 * Base view for permit requests, paired with PermitPresenter; it receives rival list data to bind,
 * or an error.
 */
package live.interact.invite;

import app.pk.model.dto.RivalListData;
import com.bytedance.android.live.base.model.Extra;
import app.pk.base.BaseView;

public abstract class InviteRequestPresenter extends BaseView<PermitPresenter> {

    public abstract void bindInvite(RivalListData data, Extra extraData);

    public abstract void onError(Throwable throwable);
}
