/*
 * Base page told of user changes, with a setTime hook that does nothing by default.
 */
package app.pk.base;

public abstract class UserView extends BaseView<UserPresenter> {
    public abstract void onUserChanged(int type, int st);

    public void setTime(int time) {
    }

}
