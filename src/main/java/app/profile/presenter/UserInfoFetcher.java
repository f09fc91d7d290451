/*
 * Loads a user from UserRepository, given two parameters: the uid first and the sec uid second.
 * checkParams accepts only an array of exactly that length. fetchData prefers the uid whenever it
 * is non-null.
 */
package app.profile.presenter;

import app.log2.BaseModel;
import app.profile.follow2.UserRepository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.profile.presenter.UserProfilePresenter;

public class UserInfoFetcher extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserInfoFetcher(UserProfilePresenter presenter) {
    }

    @Override
    public boolean checkParams(Object... objArr) {
        // Only the count is checked, not the values. With both entries null, fetchData asks for
        // the user by a null sec uid.
        return objArr != null && objArr.length == 2;
    }

    @Override
    public Object fetchData(Object[] objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 138285);
        // Look up by uid when given, otherwise by sec uid
        return proxy.isSupported ? proxy.result : objArr[0] != null ? UserRepository.getInstance().getUserByUid((String) objArr[0]) : UserRepository.getInstance().getUserBySecUid((String) objArr[1]);
    }
}
