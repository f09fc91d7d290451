package app.search.hotspot;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands page changes of the search pages to the shown pager: show() registers the page's
 * callback while its owner lives (until it is destroyed), post() delivers a change to every
 * registered page on the main thread.
 */
public final class AdminOperation {
    private static final List<Function1<PageChange, Unit>> CALLBACKS = new CopyOnWriteArrayList<>();
    private static View anchor;

    private AdminOperation() {
    }

    public static void show(View view, LifecycleOwner owner, Function1<PageChange, Unit> callback) {
        anchor = view;
        CALLBACKS.add(callback);
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner source) {
                CALLBACKS.remove(callback);
                if (anchor == view) {
                    anchor = null;
                }
            }
        });
    }

    public static void post(PageChange pageChange) {
        View view = anchor;
        Runnable deliver = () -> {
            for (Function1<PageChange, Unit> callback : CALLBACKS) {
                callback.invoke(pageChange);
            }
        };
        if (view != null) {
            view.post(deliver);
        } else {
            deliver.run();
        }
    }
}
