package app.sytato.bid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.live.message.BidPaidState
import app.live.message.BidPaidSytatoBidInfo
import app.live.message.BidPaidSytatoDealInfo
import app.pk.model.dto.AuctionConfig
import app.pk.model.dto.AuctionStart
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.NextLiveData
import io.reactivex.disposables.CompositeDisposable

/**
 * The paid-link auction of a room: its config, state, the current bids and the deal, as the bid
 * panels and dialogs show them.
 */
class BidViewModel(val room: Room? = null) : ViewModel() {

    @JvmField val compositeDisposable = CompositeDisposable()
    @JvmField val bidPaidState = NextLiveData<BidPaidState?>()
    @JvmField val bidInfo = NextLiveData<BidPaidSytatoBidInfo?>()
    @JvmField val dealInfo = NextLiveData<BidPaidSytatoDealInfo?>()
    @JvmField val auctionConfig = NextLiveData<AuctionConfig?>()
    @JvmField val currentMaxPrice = NextLiveData<Int?>()
    /** Whether the bid button is enabled, and its text. */
    @JvmField val buttonState = NextLiveData<Pair<Boolean, String>?>()
    @JvmField val loadCountLiveData = MutableLiveData<Int>()
    /** The auction start that the room's setting message carries, and that setting's value. */
    @JvmField val panelInfo = MutableLiveData<AuctionStart?>()
    @JvmField val panelStatus = MutableLiveData<Int?>()
    /** Set once a bid request of this user succeeds, with the price it placed. */
    @JvmField var isBidPlaced = false
    @JvmField var currentBidPrice = 0
    /** A finished bid request: (finished, the price this user holds). */
    @JvmField val bidResult = MutableLiveData<Pair<Boolean, Int>>()

    private val state: BidPaidState get() = bidPaidState.value ?: BidPaidState.BidPaid_Unknown

    val isActive: Boolean get() = state != BidPaidState.BidPaid_Unknown && state != BidPaidState.BidPaid_Finish
    val isWaitingToStart: Boolean get() = state == BidPaidState.BidPaid_Wait
    val isBidding: Boolean get() = state == BidPaidState.BidPaid_Bid
    val isLinking: Boolean get() = state == BidPaidState.BidPaid_Deal

    fun isBidEnabled(): Boolean = panelStatus.value == 0 || panelStatus.value == 1
    fun isBiddingMode(): Boolean = isBidEnabled() && panelInfo.value != null

    val auctionMoney: Long get() = panelInfo.value?.startPrice ?: auctionConfig.value?.startPrice ?: 0L
    val auctionTime: Long get() = panelInfo.value?.linkDuration ?: auctionConfig.value?.linkDuration ?: 0L

    /** The params that every bid event of this auction carries. */
    fun commonParams(): HashMap<String, String> = hashMapOf(
        "room_id" to (room?.id ?: 0L).toString(),
        "start_price" to (auctionConfig.value?.startPrice ?: 0L).toString(),
        "status" to state.name,
    )

    /** A bid of [price] for the seat at [position]: the highest bid is the current max price. */
    fun bidPrice(price: Int, position: Int) {
        if (price > (currentMaxPrice.value ?: 0)) currentMaxPrice.value = price
        ChatStateHolder.lastPosition = position
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

    /** Whether the room's auction chat is on, shared by all panels of the room. */
    object ChatStateHolder {
        private var enabled = false
        var lastPosition = -1
        @JvmStatic fun isEnabled(): Boolean = enabled
        @JvmStatic fun setEnabled(on: Boolean) { enabled = on }
        @JvmStatic fun reset() { enabled = false; lastPosition = -1 }
    }
}
