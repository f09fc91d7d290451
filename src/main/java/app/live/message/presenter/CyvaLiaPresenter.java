/*
 * Issues one API call through RxJava and turns its outcome into a callback on the attached
 * CyvaLiaView. setPreferCyvaLia2 starts the request, and the two handler methods serve as its
 * subscriber. A non-null response becomes onCyvaLiaFollowed and an error becomes onCyvaLiaFailed.
 * Both handlers do nothing when no view is attached.
 */
package app.live.message.presenter;

import com.bytedance.android.livesdk.chatroom.api.CyvaLiaApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.runtime.mvp.BasePresenter;
import app.live.runtime.mvp.EventSink;
import com.bytedance.android.live.network.response.ApiResponse;
import app.ui.util.rx.ObservableConverter;
import app.common.util.rx.RxTransformers;
import live.util2.LiveUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the prefer-fans-club request and reports the result to a CyvaLiaView.
 */
public class CyvaLiaPresenter extends BasePresenter<CyvaLiaPresenter.CyvaLiaView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Implemented by the screen that started the request; it is told only of success or final
     * failure, never of the retries.
     */
    public interface CyvaLiaView extends EventSink{
        void onCyvaLiaFollowed();
        void onCyvaLiaFailed(Throwable throwable);
    }

    public CyvaLiaPresenter() { }

    /**
     * Value handler of the request; it runs on the main thread.
     */
    public void onCyvaLiaSuccess(ApiResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 39376).isSupported) {
            return;
        }
        // A null response produces neither a success nor a failure call, and a view detached
        // before the response arrives gets nothing.
        if (response != null && attachedView != null) {
            attachedView.onCyvaLiaFollowed();
        }
    }

    public void onCyvaLiaError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 39374).isSupported) {
            return;
        }
        // Error handler of the request; it receives the last error once the retries are used up.
        if (attachedView != null) {
            attachedView.onCyvaLiaFailed(throwable);
        }
    }

    /**
     * retry(3) allows up to four attempts before onCyvaLiaError runs. The request runs on the io
     * scheduler, and its callbacks run on the main thread.
     */
    public void setPreferCyvaLia2(String from) {
        if (PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 39375).isSupported) {
            return;
        }
        ((CyvaLiaApi) LiveUtils.createApi(CyvaLiaApi.class)).setPreferCyvaLia(from)
                .as(ObservableConverter.create())
                .retry(3L)
                .compose(RxTransformers.applySchedulers())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onCyvaLiaSuccess, this::onCyvaLiaError);
    }
}
