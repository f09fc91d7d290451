/*
 * Base presenter bound to a countdown view; the dialog calls finish after each decision and when
 * its view is destroyed.
 */
package live.interact.invite;

import app.pk.base.BasePresenter2;

public abstract class InviteDialogPresenter extends BasePresenter2<InviteCountdownPresenter> {

    public InviteDialogPresenter(InviteCountdownPresenter view) {
        super(view);
    }

    public abstract void finish();
}
