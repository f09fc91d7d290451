package live.interact.invite;

import app.pk.model.dto.RivalListData;
import app.live.sdk.core.interact.common.ui.dialog.data.ExtraData;
import app.pk.base.BaseView;

/**
 * View paired with PermitPresenter: binds the invite list data or shows the error that replaced
 * it.
 */
public abstract class InviteRequestPresenter extends BaseView<PermitPresenter> {

    public abstract void bindInvite(RivalListData data, ExtraData extraData);

    public abstract void onError(Throwable throwable);
}
