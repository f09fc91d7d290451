/*
 * Contract for a widget host that is both a BaseView and a LifecycleOwner. It exposes a Context, a
 * DataCenter, a log tag and an error display, and WidgetUtils uses the log tag when printing stack
 * traces.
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

    @Deprecated
    <T> Loader<T> createLoader();

    String getLogTag();

    @SuppressLint({"InflateParams", "SetTextI18n"})
    void showError(Throwable error);
}
