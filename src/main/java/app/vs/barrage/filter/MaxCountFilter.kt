/*
 * Feeds the player context's aiBarrageList instead of hiding anything: while AI danmaku is
 * enabled, each non-official VS chat message is turned into a BarrageMessageItem and added until
 * the list holds maxCount items. The list is re-sorted by DanmakuPriorityComparator after each
 * add. enabled is computed in init and recomputed through onSettingsChanged whenever a
 * BarrageSettingEvent or SettingHolder arrives on the EventBus. release disposes both
 * subscriptions, turns the filter off and clears the shared list. After release only a direct
 * refreshEnabled call can turn the filter back on.
 */
package app.vs.barrage.filter

import app.events.EventBus
import app.live.danmaku.gift.AiBarrageHelper
import app.live.message.VSChatMessage
import app.live.room.VsPlayerContext
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import live.vs.barrage.filter.BarrageSettingEvent
import live.vs.barrage.filter.SettingHolder
import live.vsdanmaku.style.BarrageMessageItem
import java.util.ArrayList

class MaxCountFilter(mDataCenter: DataCenter) : MessageFilter {
    var dataCenter: DataCenter = mDataCenter
    /**
     * Cap on the shared list. This class removes items only in release, so once 8 are held, no new
     * messages get in.
     */
    val maxCount = 8
    val settings: VsPlayerContext? = VsPlayerContext.findByCenter(mDataCenter)
    /**
     * Holds both EventBus subscriptions so release can dispose them together.
     */
    var disposables = CompositeDisposable()

    var enabled = false

    init {
        // Computed before subscribing, so the flag is already correct before any event arrives.
        refreshEnabled()
        val disposable1 = EventBus.getInstance().observeMain(
            BarrageSettingEvent::class.java
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                object :
                    Consumer<BarrageSettingEvent?> {
                    override fun accept(barrageSettingEvent: BarrageSettingEvent?) {
                        if (PatchProxy.proxy(
                                arrayOf(barrageSettingEvent),
                                this,
                                changeQuickRedirect,
                                false,
                                50321
                            ).isSupported
                        ) {
                            return
                        }
                        // Any barrage setting event, even a null one, only re-reads the AI danmaku
                        // flag.
                        onSettingsChanged(this@MaxCountFilter)
                    }
                })
        disposables.addAll(disposable1)
        val disposable2 = EventBus.getInstance().observeMain(
            SettingHolder::class.java
        )
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                object :
                    Consumer<SettingHolder?> {
                    override fun accept(settingHolder: SettingHolder?) {
                        if (PatchProxy.proxy(
                                arrayOf(settingHolder),
                                this,
                                changeQuickRedirect,
                                false,
                                50322
                            ).isSupported
                        ) {
                            return
                        }
                        onSettingsChanged(this@MaxCountFilter)
                    }

                })
        disposables.addAll(disposable2)
    }

    override fun shouldShow(message: IMessage): Boolean {
        val changeQuickRedirect2 = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf(message),
            this,
            changeQuickRedirect2,
            false,
            50325
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (enabled) {
            // Without a player context there is no list to feed, and the message just passes
            // through.
            if (settings != null && message is VSChatMessage) {
                // Official messages never enter the AI list.
                if ((message as VSChatMessage).isOfficial) {
                    return false
                }
                // The list held by aiBarrageList is changed in place, and no new value is set on
                // it.
                val listData = settings.aiBarrageList.value as ArrayList<Any?>

                // For example, with 7 items the message is added and all 8 are re-sorted. With 8
                // it is skipped, so later messages never displace earlier ones.
                if (listData.size < maxCount) {
                    listData.add(BarrageMessageItem.buildVSChatMessageItem(message))
                    sortList(listData)
                }

            }
        }

        // The message is always kept on screen; copying it to the list is only a side effect.
        return false
    }

    private fun sortList(list: ArrayList<Any?>) {
        if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 50328).isSupported) {
            return
        }
        list.sortWith(DanmakuPriorityComparator)
    }

    fun refreshEnabled() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50327).isSupported) {
            return
        }
        enabled = AiBarrageHelper.isAiDanmakuEnabled(dataCenter)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 50329).isSupported) {
            return
        }
        disposables.dispose()
        enabled = false
        (settings?.aiBarrageList?.value as ArrayList<*>?)?.clear()
    }
    companion object{
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Called by both EventBus handlers; it only re-reads the enabled flag.
         */
        fun onSettingsChanged(filter: MaxCountFilter) {
            if (PatchProxy.proxy(arrayOf(filter),null, changeQuickRedirect, true, 50326).isSupported) {
                return
            }
            filter.refreshEnabled()
        }
    }
}
