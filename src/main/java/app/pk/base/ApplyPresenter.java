/*
 * Base presenter for an ApplyView; subclasses must handle cancelling and applying with a type, two
 * ids and a user.
 */
package app.pk.base;

import com.bytedance.android.live.base.model.user.User;

public abstract class ApplyPresenter extends BasePresenter2<ApplyView> {
    public ApplyPresenter(ApplyView view) {
        super(view);
    }

    public abstract void onCancel();

    public abstract void onApply(int type, long id, long id2, User user);
}
