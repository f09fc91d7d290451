/*
 * Contract a widget host offers: its context, data center, log tag and error display, along with
 * lifecycle ownership and whatever BaseView declares.
 */
package app.live.banner;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bytedance.ies.sdk.widgets.DataCenter;

import app.common.util.rx.Loader;
import app.mvp.BaseView;

import androidx.lifecycle.LifecycleOwner;

public interface LiveWidgetHost extends BaseView, LifecycleOwner {

    Context getContext();

    DataCenter getDataCenter();

    /** No loader unless the widget offers one. */
    @Deprecated
    default <T> Loader<T> createLoader() {
        return null;
    }

    String getLogTag();

    @SuppressLint({"InflateParams", "SetTextI18n"})
    void showError(Throwable error);
}
