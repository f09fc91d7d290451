/*
 * Abstract RecyclerView view holder that records the card it shows before passing binding to the
 * subclass's bindData. bind is the entry point, and onRecycled and onUnbind are empty hooks that
 * subclasses may override.
 */
package app.live.list.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.card.CardBase;

import java.lang.ref.WeakReference;

public abstract class BaseHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by bind before bindData runs, so subclasses can read it during binding.
     */
    public CardBase<?> item;
    public WeakReference<RecyclerView> recyclerView;

    public BaseHolder(View view) {
        super(view);
    }

    public abstract void bindData(CardBase<?> c, int i, TextConfig textConfig);

    public void bind(CardBase<?> cardBase, int i, TextConfig textConfig) {
        if (PatchProxy.proxy(new Object[]{cardBase, new Integer(i), textConfig}, this, changeQuickRedirect, false, 67606).isSupported) {
            return;
        }
        this.item = cardBase;
        bindData(cardBase, i, textConfig);
    }

    public void onRecycled() {
    }

    public void onUnbind() {
    }
}
