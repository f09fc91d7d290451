/*
 * Base presenter for permit request views; subclasses handle whether a permit of a given invite
 * type succeeded.
 */
package live.interact.invite;

import app.pk.base.BasePresenter2;

public abstract class PermitPresenter extends BasePresenter2<InviteRequestPresenter> {

    public PermitPresenter(InviteRequestPresenter view) {
        super(view);
    }

    public abstract void onPermitResult(int inviteType, boolean success);

}
