/*
 * Base for message filters whose state follows the barrage settings. The constructor stores the
 * data center, calls refresh once, then subscribes to two settings events so that refresh runs
 * again on the main thread after each one. Subclasses supply refresh and the visibility check, and
 * release disposes both subscriptions.
 */
package app.vs.barrage.filter

import app.events.EventBus
import live.vs.barrage.filter.BarrageSettingEvent
import live.vs.barrage.filter.SettingHolder
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

abstract class BaseDanmakuFilter(mDataCenter: DataCenter) : MessageFilter {

    /**
     * Holds both event subscriptions so that release can cancel them in one call.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    val dataCenter: DataCenter
    init {
        dataCenter = mDataCenter
        // This runs before any subclass property initializer, so refresh must not depend on
        // subclass fields being set yet.
        refresh()
        disposables.addAll(
            EventBus.getInstance()
                .observeMain(BarrageSettingEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: BarrageSettingEvent ->
                    refresh()
                })

        disposables.addAll(
            EventBus.getInstance()
                .observeMain(SettingHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { holder: SettingHolder? ->
                    refresh()
                })
    }

    abstract fun refresh()

    override fun release() {
        disposables.dispose()
    }
}
