package app.pk.base;

import android.view.View;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

/**
 * Host dialog contract the pages use for room state, lifecycle, header views and loading.
 */
public interface InteractPageView {
    Room getCurrentRoom();

    int getLinkStatus();

    /**
     * The bind methods in BaseView rely on this owner to dispose streams.
     */
    androidx.lifecycle.LifecycleOwner getLifecycleOwner();

    View getRootView();

    void dismiss();

    View getBackButtonView();

    void showToast(String msg);

    void hideLoading();

    void onRetry();

    void setSwitchEnabled(boolean enabled);

    void setPresenter(BaseView presenter);

    /** Pushes page on top of the host's page stack (the host's LinkDialog.showPage). */
    void showPage(BaseView page);
}
