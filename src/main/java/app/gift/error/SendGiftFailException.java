/*
 * Defines the failure raised when sending a gift fails, carrying local code -4 and a message
 * prefixed with its type name.
 */
package app.gift.error;

import app.network.exception.ApiLocalException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SendGiftFailException extends ApiLocalException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SendGiftFailException() {
        // Every instance carries the same code, -4, through the parent constructor.
        super(-4);
    }

    @Override
    public String getMessage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7410);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return (" TYPE = SendGiftFailException " + super.getMessage());
    }
}
