/*
 * Process-wide publish/subscribe channel: post pushes any object into one shared subject, and the
 * observe methods filter that stream by class, optionally moving delivery to the main thread or a
 * worker scheduler. Subscribers see only events posted after they subscribe. Most methods first
 * ask PatchProxy and return its result when it reports isSupported.
 */
package app.events;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.core.common.util.rx.schedulers.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus implements EventBusApi {
    public static volatile EventBus instance;
    /**
     * toSerialized lets post be called from several threads at once without breaking the subject's
     * one-at-a-time delivery rule.
     */
    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static EventBus getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 84509);
        if (proxy.isSupported) {
            return (EventBus) proxy.result;
        }
        // Double-checked locking; the volatile field makes the finished instance visible to other
        // threads.
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public EventBus() {
    }

    public void post(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 84505).isSupported) {
            return;
        }
        // With no subscribers yet, the event is simply dropped.
        this.subject.onNext(object);
    }

    /**
     * Events of the given type, delivered on the thread that posts them.
     */
    public <T> Observable<T> observe(Class<T> cls) {
        return this.subject.ofType(cls);
    }

    public <T> Observable<T> observeMain(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 84508);
        // ofType also passes instances of subclasses of cls.
        return proxy.isSupported ? (Observable) proxy.result : (Observable<T>) this.subject.ofType(cls).observeOn(AndroidSchedulers.mainThread());
    }

    public <T> Observable<T> observeOnWorker(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 84506);
        return proxy.isSupported ? (Observable) proxy.result : (Observable<T>) this.subject.ofType(cls).observeOn(RxTransformers.WORKER);
    }
}
