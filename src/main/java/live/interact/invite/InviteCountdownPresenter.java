/*
 * Base view for invite dialogs that receives countdown seconds from an InviteDialogPresenter.
 */
package live.interact.invite;

import app.pk.base.BaseView;

public abstract class InviteCountdownPresenter extends BaseView<InviteDialogPresenter> {
    public abstract void onCountdown(int second);
}
