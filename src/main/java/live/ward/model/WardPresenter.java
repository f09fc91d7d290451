/*
 * Relays ward list and detail results to the attached WardView. Each success handler unwraps
 * ApiResponse.data for the view, and both failure handlers share showError3. onDestroy ends the
 * presenter and disposes its subscriptions.
 */
package live.ward.model;

import app.live.banner.LiveWidgetHost;
import app.live.message.presenter.BasePresenter2;
import com.bytedance.android.live.network.response.ApiResponse;

import io.reactivex.disposables.CompositeDisposable;

public class WardPresenter extends BasePresenter2<WardPresenter.WardView> {
    public CompositeDisposable disposables = new CompositeDisposable();

    public interface WardView extends LiveWidgetHost {
        void showWardList(WardPanelData data);

        void showError3(Throwable throwable);

        void showWardDetail(WardDetail data);
    }

    public void onWardListLoaded(ApiResponse<WardPanelData> response3) {
        // Reading view once into a local keeps the null check and the call on the same reference.
        WardView currentView = view;
        if (currentView != null && response3 != null) {
            // data is forwarded even when it is null; only a null response is skipped.
            currentView.showWardList(response3.data);
        }
    }

    public void onWardListFailed(Throwable throwable) {
        WardView currentView = view;
        if (currentView != null) {
            currentView.showError3(throwable);
        }
    }

    public void onWardDetailLoaded(ApiResponse<WardDetail> detail) {
        WardView currentView = view;
        if (currentView != null && detail != null) {
            currentView.showWardDetail(detail.data);
        }
    }

    public void onWardDetailFailed(Throwable throwable) {
        WardView currentView = view;
        if (currentView != null) {
            currentView.showError3(throwable);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, a CompositeDisposable disposes anything added to it later right away, so
        // subscriptions added after onDestroy do not run.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
