/*
 * Single-method callback that VerifyDispatcher calls with a BaseRequest result.
 */
package g.a.a.b.o.x.certification.dispatch;

import app.verify.request.BaseRequest;

public interface VerifyCallback {
    void onResult(BaseRequest result);
}
