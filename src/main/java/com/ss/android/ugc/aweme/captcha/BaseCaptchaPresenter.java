package com.ss.android.ugc.aweme.captcha;

import com.ss.android.ugc.aweme.common.BasePresenter;

import app.log2.BaseModel;
import app.log2.BaseView;

/**
 * A presenter whose request the server may answer with a captcha: it keeps the last request's
 * parameters so that the request can be sent again once the captcha is passed
 * (sendRequestAutoCaptcha). Failures reach onError unless a subclass handles onFailed itself.
 */
public class BaseCaptchaPresenter<T extends BaseModel, K extends BaseView> extends BasePresenter<T, K> {
    private Object[] lastParams;

    @Override
    public boolean dispatchEvent(Object... objs) {
        lastParams = objs;
        return super.dispatchEvent(objs);
    }

    /** Sends the last request again; false when there was none or it was not sent. */
    public boolean sendRequestAutoCaptcha() {
        Object[] params = lastParams;
        return params != null && super.dispatchEvent(params);
    }

    @Override
    public void onFailed(Exception e) {
        onError(e);
    }

    /** The request failed with e. */
    public void onError(Exception e) {
    }
}
