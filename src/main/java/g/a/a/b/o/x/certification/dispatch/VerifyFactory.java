/*
 * Static factory that maps an integer type to a VerifyDispatcher wrapping the matching handler,
 * though an installed patch redirect may return its own dispatcher instead.
 */
package g.a.a.b.o.x.certification.dispatch;

import app.ocr.verify.LivenessHandler;
import app.ocr.verify.OcrDetectHandler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VerifyFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    //返回分发器
    public static VerifyDispatcher create(int type) {
        // The int is boxed to travel in the Object array, and a supported result is cast and
        // returned as the dispatcher.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 10294);
        if (result.isSupported) {
            return (VerifyDispatcher) result.result;
        }
        // Type 0 wraps a LivenessHandler and 1 an OcrDetectHandler; any other value, such as 2 or
        // -1, yields null, so callers must check before using the dispatcher.
        switch (type) {
            case 0:
                return new VerifyDispatcher(new LivenessHandler());
            case 1:
                return new VerifyDispatcher(new OcrDetectHandler());
            default:
                return null;
        }
    }

}
