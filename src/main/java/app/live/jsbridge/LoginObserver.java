package app.live.jsbridge;

import app.user.model2.UserInfo;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Answers the page's login call once the login dialog has signed the user in: version 1 callers
 * get a Status payload (0, as for a user who was already signed in), the others a bare finish.
 * A cancelled or failed login fails the call.
 */
public final class LoginObserver implements Observer<UserInfo> {
    private final LoginHandler handler;
    private final boolean isVersion1;

    public LoginObserver(LoginHandler handler, boolean isVersion1) {
        this.handler = handler;
        this.isVersion1 = isVersion1;
    }

    @Override
    public void onSubscribe(Disposable d) {
        handler.disposable = d;
    }

    @Override
    public void onNext(UserInfo user) {
        if (isVersion1) {
            handler.finishWithResult(new LoginHandler.Status(0));
        } else {
            handler.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        handler.finishWithFailure(e);
    }

    @Override
    public void onComplete() {
    }
}
