/*
 * Ends an RxJava stream when a lifecycle stream first emits a chosen event. apply wraps the
 * upstream with takeUntil, so the upstream completes on the first matching lifecycle item. equals
 * and hashCode both depend only on the lifecycle stream and the event, so equal transformers
 * behave alike. Each method first asks the Robust PatchProxy, and a supported result replaces the
 * body.
 */
package app.rx.lifecycle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class UntilEventTransformer<T,R> implements ObservableTransformer<T,T>{
    /**
     * Used as the source of untilEvent events
     * 用作untilEvent事件的来源
     */
    public final Observable<R> lifecycle;

    /**
     * Useed to check with the event item is the event to terminate the stream on
     * 用于检查事件项是否在流上终止的事件
     */
    public final R event;

    /**
     * Both arguments are used later without null checks, by equals, hashCode and the filter in
     * apply.
     */
    public UntilEventTransformer(Observable<R> lifecycle,R event){
        this.lifecycle=lifecycle;
        this.event=event;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // When a patch redirect is installed for this method, its result is returned and the code
        // below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{upstream}, this, changeQuickRedirect, false, 10141);
        if (result.isSupported) {
            return (ObservableSource) result.result;
        }
        Observable<R> lifecycle = this.lifecycle;
        R event = this.event;
        // 可被补丁替换的结束信号：生命周期中第一个等于event的事件
        PatchProxyResult eventResult = PatchProxy.proxy(new Object[]{lifecycle, event}, null, EqualsHelper.changeQuickRedirect, true, 10137);
        // take(1) completes the signal after the first match, and filter calls item.equals(event)
        // through EqualsHelper.areEqual.
        return upstream.takeUntil(eventResult.isSupported ? (Observable) eventResult.result
                : lifecycle.filter(item -> EqualsHelper.areEqual(event, item)).take(1L));
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 10140);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(this==o){
            return true;
        }
        if(o==null||UntilEventTransformer.class!=o.getClass()){
            return false;
        }

        UntilEventTransformer<?, ?> that = (UntilEventTransformer<?, ?>) o;
        // Two transformers are equal only when their lifecycle streams are equal and their events
        // are equal.
        if(!this.lifecycle.equals(that.lifecycle)){
            return false;
        }
        return event.equals(that.event);
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10139);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result=lifecycle.hashCode();
        // If the lifecycle hash is 2 and the event hash is 5, the result is 31*2+5 = 67.
        result=31*result+event.hashCode();
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10142);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Produces text like UntilEventObservableTransformer{lifecycle=..., event=...}.
        StringBuilder ret=LiveUtils.newStringBuilder("UntilEventObservableTransformer{lifecycle=");
        ret.append(lifecycle);
        ret.append(", event=").append(event);
        ret.append('}');
        return ret.toString();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
