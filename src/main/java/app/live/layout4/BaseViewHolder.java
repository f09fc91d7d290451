/*
 * Base RecyclerView holder that binds an item of type T at a position and keeps a bound flag that
 * only markBound and markUnbound change. Subscriptions made while binding are collected in one
 * CompositeDisposable, so clearDisposables can release them all together and the holder can be
 * reused.
 */
package app.live.layout4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean bound ;
    public final CompositeDisposable disposables;

    public BaseViewHolder(View view) {
        super(view);
        this.bound = false;
        this.disposables = new CompositeDisposable();
    }

    public abstract void bind(T data, int position);

    public void markBound(){
        bound = true;
    }

    public void markUnbound(){
        bound = false;
    }

    public boolean isSelectable() {
        return false;
    }

    //添加订阅
    public void addDisposable(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 10385).isSupported) {
            return;
        }
        disposables.add(disposable);
    }

    public void clearDisposables() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10386).isSupported) {
            return;
        }
        // Unlike dispose, clear disposes every held subscription but leaves the container open, so
        // later addDisposable calls still work.
        disposables.clear();
    }
}
