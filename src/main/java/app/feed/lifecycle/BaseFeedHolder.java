/*
 * Abstract feed holder on AwemeItemHolder that adds one duty, onRelease, which each subclass must
 * implement.
 */
package app.feed.lifecycle;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import app.feed.adapter.AwemeItemHolder;

public abstract class BaseFeedHolder extends AwemeItemHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseFeedHolder(View view) {
        super(view);
        view.getContext();
    }

    public abstract void onRelease();
}
