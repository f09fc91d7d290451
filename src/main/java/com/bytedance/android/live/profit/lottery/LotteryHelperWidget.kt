package com.bytedance.android.live.profit.lottery

import android.net.Uri
import app.live.room.LiveRoomViewModel
import app.lottery.state.DisposeConsumer
import app.lottery.state.LotteryBannerConsumer
import app.lottery.state.LotteryContext
import app.lottery.state.LotteryContext2
import app.lottery.state.LotteryOpenConsumer
import app.lottery.state.LotteryState
import app.lottery.state.LotteryStateHandler
import app.lottery.state.LotteryViewModel
import app.lottery.state.LotteryUtils
import app.lottery.state.RejectedDialogConsumer
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.disposables.CompositeDisposable
import live.privilege.chat.ProfitContext

class LotteryHelperWidget(
    val dataContext: LiveRoomViewModel,
    val profitContext: ProfitContext
) : LiveRecyclableWidget() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    val disposable = CompositeDisposable()

    val lotteryContext: LotteryContext = LotteryContext2()

    fun currentLotteryState(): LotteryState? = lotteryContext.stateSource.value?.state

    fun openLotteryPage(url: String, state: LotteryState?) {
        if (url.isEmpty() || context == null) {
            return
        }
        LotteryUtils.getActionHandler().handle(context, Uri.parse(url))
    }

    override fun onInit(args: Array<Any?>?) {
        profitContext.lotteryStates.onNext(lotteryContext)
        // The room's lottery (LotteryViewModel fetches it and follows its messages) in the context's
        // cell, where LotteryViewModel2 looks for it.
        (lotteryContext as? LotteryContext2)?.repositoryCell?.computeIfEmpty { LotteryViewModel(dataContext) }
    }

    override fun onBind(args: Array<Any?>?) {
        disposable.add(lotteryContext.showEvents.onEvent().subscribe(LotteryOpenConsumer(this)))
        disposable.add(lotteryContext.retryEvents.onEvent().subscribe(LotteryStateHandler(this)))
        disposable.add(lotteryContext.finishEvents.onEvent().subscribe(LotteryBannerConsumer(this)))
        disposable.add(
            lotteryContext.stateSource.asObservable()
                .map { currentLotteryState() ?: LotteryState.Initial }
                .ofType(LotteryState.Rejected::class.java)
                .subscribe(RejectedDialogConsumer(this))
        )
    }

    override fun onReleaseData() {
        DisposeConsumer(this).accept(Unit)
    }
}
