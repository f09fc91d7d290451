/*
 * Base presenter bound to a UserView; it adds nothing to BasePresenter2.
 */
package app.pk.base;

public abstract class UserPresenter extends BasePresenter2<UserView> {
    public UserPresenter(UserView view) {
        super(view);
    }
}
