/*
 * Loads the rank entrance data for the current room and publishes it as entrance items on
 * itemSubject and as rank info on rankInfoSubject. Data arrives two ways: one fetch in init,
 * handled by DelayedRankInfoConsumer, which also arms the hourly re-emission of currentItem, and
 * the live message stream, handled by RankInfoConsumer. Both paths end in dispatchRankInfo, which
 * derives the items and trims the info before emitting it. All subscriptions and timers live in
 * disposables, which onCleared disposes before completing both subjects.
 */
package app.rank.entrance

import androidx.lifecycle.ViewModel
import app.common.util.rx.addTo
import g.a.a.a.anchorrank.RankSettingEntrance
import app.rank.entrance2.RankEntranceMessageHandler
import app.rank.entrance2.RankEntrancePatch
import g.a.a.a.u3.o.verticalrank.VerticalRankEntranceItem
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.rank.RankEntranceInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class RankEntranceViewModel(
    val rankContext: RankSettingEntrance
) : ViewModel() {
     val rankDataSource = RankEntrancePatch
     val entranceStreamSource =
        RankEntranceMessageHandler(
            rankContext.roomContext
        )
    /**
     * Holds the init subscriptions and every hourly timer added by DelayedRankInfoConsumer.
     */
    var disposables = CompositeDisposable()

    /**
     * As BehaviorSubjects, both replay their latest value to late subscribers. rankInfoSubject
     * only receives info whose pages have already been trimmed to position 0.
     */
    val rankInfoSubject: BehaviorSubject<RankEntranceInfo> = BehaviorSubject.create()
    val itemSubject: BehaviorSubject<VerticalRankEntranceItem> = BehaviorSubject.create()

    /**
     * Rewritten on each dispatch from the default pages, possibly to null, and read by the hourly
     * timer when it fires.
     */
    var currentItem: VerticalRankEntranceItem? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun dispatchRankInfo(viewModel: RankEntranceViewModel, result: RankEntranceInfo) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(viewModel, result),
                    null,
                    changeQuickRedirect,
                    true,
                    83808
                ).isSupported
            ) {
                return
            }
            // A supported redirect here skips everything below, including the rankInfoSubject
            // emission.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(result),
                    viewModel,
                    changeQuickRedirect,
                    false,
                    83811
                ).isSupported
            ) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(result),
                        viewModel,
                        changeQuickRedirect,
                        false,
                        83807
                    ).isSupported
                ) {
                    // Example: default groups with positions [1, 0, 1] pick the first page of the
                    // third group; with no position-1 group, or no pages in it, the item becomes
                    // null. The item is stored here, not emitted.
                    viewModel.currentItem =
                        (result.defaultPages ?: listOf())
                            .findLast { it.position == 1 }
                            ?.pages
                            ?.firstOrNull()
                            ?.let { vt ->
                                VerticalRankEntranceItem(
                                    vt.content,
                                    vt.contentType,
                                    vt.rankType,
                                    result.icon ?: ImageModel()
                                )
                            }
                }
                // the second argument is a false flag, passed as a byte
                val itemsResult = PatchProxy.proxy(
                    arrayOf<Any?>(result, 0.toByte()),
                    viewModel,
                    changeQuickRedirect,
                    false,
                    83809
                )
                val items: Iterable<VerticalRankEntranceItem> = if (itemsResult.isSupported) {
                    @Suppress("UNCHECKED_CAST")
                    itemsResult.result as Iterable<VerticalRankEntranceItem>
                } else {
                    (result.rankPages?.filter { it.position == 1 } ?: listOf())
                        .map {
                            it.pages.map { vt ->
                                VerticalRankEntranceItem(
                                    vt!!.content,
                                    vt.contentType,
                                    vt.rankType,
                                    it.icon ?: result.icon ?: ImageModel()
                                )
                            }
                        }.flatten()
                }
                items.forEach {
                    viewModel.itemSubject.onNext(it)
                }
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(result),
                        viewModel,
                        changeQuickRedirect,
                        false,
                        83806
                    ).isSupported
                ) {
                    // Trims the caller's object in place to position-0 pages. This must run after
                    // the items above are built, because it removes the position-1 pages they come
                    // from.
                    result.rankPages = result.rankPages?.filter { it.position == 0 }
                    result.rankPagesNoShop = result.rankPagesNoShop?.filter { it.position == 0 }
                    result.defaultPages = result.defaultPages?.filter { it.position == 0 }
                    result.defaultPagesLiteHotsoon =
                        result.defaultPagesLiteHotsoon?.filter { it.position == 0 }
                }
                viewModel.rankInfoSubject.onNext(result)
            }
        }
    }

    init {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83810)
                .isSupported
        ) {
            // The non-null assertions throw if the room context has no current room yet; fetch
            // errors go to IgnoreErrorConsumer and are dropped.
            rankDataSource.fetchData(
                rankContext.roomContext.currentRoom.value!!.roomId,
                rankContext.roomContext.currentRoom.value!!.ownerUserId
            ).subscribe(
                DelayedRankInfoConsumer<RankEntranceInfo?>(this),
                IgnoreErrorConsumer
            ).addTo(disposables)
            entranceStreamSource.entranceSubject.subscribe(RankInfoConsumer<RankEntranceInfo?>(this))
                .addTo(disposables)
        }
    }

    public override fun onCleared() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 83805)
                .isSupported
        ) {
            return
        }
        // Subscriptions and timers are disposed before the subjects complete, so no further
        // dispatch feeds them.
        disposables.dispose()

        rankInfoSubject.onComplete()
        itemSubject.onComplete()
    }
}
