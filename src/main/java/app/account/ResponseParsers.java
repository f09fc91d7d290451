/*
 * Turns passport JSON into account objects. Parser.parse builds an AccountInfo from an
 * account-info object and a tracker object, passing through three nested Robust hooks before it
 * falls back to constructing and parsing an AccountInfoResult. parseLogout copies a logout error
 * body onto a UserProfile.
 */
package app.account;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONException;
import org.json.JSONObject;

import app.account.model.AccountInfo;
import app.core2.base.AccountInfoResult;
import app.platform.core.common.UserAccountInfoImpl;
import app.user.profile.UserProfile;

public class ResponseParsers {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Parser {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Shared factory instance; parse uses it only as the receiver of the factory-level patch
         * hook, while the fallback path constructs AccountInfoResult directly.
         */
        public static AccountInfoResult.Factory parser = new AccountInfoResult.Factory();
        public static UserAccountInfoImpl.Factory accountInfoFactory = new UserAccountInfoImpl.Factory();

        /**
         * Hooks are tried from the outside in: this method's own hook, then the inner step's hook,
         * then the factory's hook. The first hook that reports support supplies the result, and
         * only when none does is a new AccountInfoResult built and parse() run on it.
         */
        public static AccountInfo parse(JSONObject accountInfo, JSONObject tracker) throws JSONException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{accountInfo, tracker}, null, changeQuickRedirect,
                    true, 115966);
            if (result.isSupported) {
                return (AccountInfo) result.result;
            }
            // each nested step keeps its own hot-fix hook
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{accountInfo, tracker}, null,
                    changeQuickRedirect, true, 115965);
            AccountInfo info;
            if (innerResult.isSupported) {
                info = (AccountInfo) innerResult.result;
            } else {
                AccountInfoResult.Factory factory = Parser.parser;
                PatchProxyResult factoryResult = PatchProxy.proxy(new Object[]{accountInfo, tracker}, factory,
                        AccountInfoResult.Factory.changeQuickRedirect, false, 121833);
                if (factoryResult.isSupported) {
                    info = (AccountInfoResult) factoryResult.result;
                } else {
                    AccountInfoResult parsed = new AccountInfoResult(accountInfo, tracker);
                    parsed.parse();
                    info = parsed;
                }
            }
            return info;
        }
    }

    /**
     * Fills userInfo from the error body of a logout answer: its error code goes into level and its
     * description into nickname (PassportLogoutCall reads them back so).
     */
    public static void parseLogout(UserProfile userInfo, JSONObject data, JSONObject result) {
        // optInt and optString return 0 and an empty string when a key is missing, so a body
        // without these fields yields level 0 and an empty nickname rather than an exception.
        userInfo.level = data.optInt("error_code");
        userInfo.nickname = data.optString("description");
    }
}
