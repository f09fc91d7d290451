/*
 * Contract for shared account state: login flag, nickname, token and session key, a result-code
 * listener and error setter, and saving user data with an option to overwrite.
 */
package app.account.api;

import app.account.model.UserData;

/**
 * 公共账号的相关接口
 */
public interface AccountManager {
    boolean isLogin();

    String getNickName();

    void addListener(ResultListener result);

    void saveUser(UserData user, boolean cover);


    void setLoginState(boolean success);
    void setToken(String token);
    void setNickName(String nickName);
    void setError(ResultCode resultCode);

    void setSessionKey(String sessionKey);

    String getToken();
}
