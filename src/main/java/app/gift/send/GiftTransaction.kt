package app.gift.send

import app.gift.info.PluginContext
import app.gift.info.PluginExecutor
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.info.PluginRunner
import app.gift.info.SendGiftParams
import app.gift.message2.GiftActionResult
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.gift.message3.EffectMessageFactory
import app.loading.ApiException
import com.bytedance.android.live.recharge.IRechargeService
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

/**
 * One gift send session: its pre plugins run once when it starts, then each resolveCode sends a
 * count of gifts, whose result passes the check plugins and, on success, the report plugins.
 * finish() ends it once the sends in flight are back; an intercepting failure ends it at once.
 */
class GiftTransaction(
    override val state: SendGiftParams,
    val room: Room,
    val dataCenter: DataCenter?,
    private var active: Boolean
) : PluginContext {

    private val prePlugins = ArrayList<PluginExecutor>()
    private val checkPlugins = ArrayList<PluginExecutor>()
    private val reportPlugins = ArrayList<PluginExecutor>()

    /** Handlers told when the transaction ends. */
    val plugins = ArrayList<PluginHandler>()

    private val endCallbacks = ArrayList<(PluginResponse) -> Unit>()

    /** Every send result, replayed to late subscribers; each result's sendState names its send. */
    val emitter: ReplaySubject<ApiResponse3<GiftActionResult>> = ReplaySubject.create()

    override val events: Observable<ApiResponse3<GiftActionResult>> = emitter

    override val executor = PluginRunner(state, dataCenter)

    var isDestroyed = false

    private var cursor: PluginCursor? = null
    private var preDone = false
    private var finishing = false
    private var lastCode = 0
    private var inFlight = 0
    private val queued = ArrayList<Pair<Int, Int>>()

    fun getPrePlugins(): MutableList<PluginExecutor> = prePlugins

    fun getCheckPlugins(): MutableList<PluginExecutor> = checkPlugins

    fun getReportPlugins(): MutableList<PluginExecutor> = reportPlugins

    fun setCursor(cursor: PluginCursor) {
        this.cursor = cursor
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    override val isActive: Boolean
        get() = active

    /**
     * Runs the pre plugins left on the cursor. A Hold stops there until the plugin answers; an
     * intercept ends the transaction. Once all pass, the sends asked for meanwhile go out when
     * sendQueued is true.
     */
    fun runPipeline(sendQueued: Boolean) {
        val iterator = cursor?.iterator ?: return
        while (iterator.hasNext() && !isDestroyed) {
            val response = iterator.next().execute(this, plugins) { answer ->
                if (answer is PluginResponse.Pass) runPipeline(true) else end(answer)
            }
            when (response) {
                is PluginResponse.Pass -> continue
                is PluginResponse.Hold -> return
                else -> {
                    end(response)
                    return
                }
            }
        }
        if (isDestroyed || preDone) return
        preDone = true
        if (sendQueued) {
            val pending = ArrayList(queued)
            queued.clear()
            pending.forEach { send(it.first, it.second) }
        }
        if (finishing && inFlight == 0) end(PluginResponse.Pass)
    }

    /** Calls callback with response when the transaction is finished. */
    fun onResponse(response: PluginResponse, callback: (PluginResponse) -> Unit) {
        endCallbacks.add { callback(response) }
    }

    /** Sends count gifts; returns the code that this send's result carries as sendState. */
    override fun resolveCode(code: Int): Int {
        if (isDisposed()) return -1
        lastCode++
        if (preDone) send(lastCode, code) else queued.add(lastCode to code)
        return lastCode
    }

    private fun send(sendCode: Int, count: Int) {
        inFlight++
        executor.send(count)
            .compose(RxTransformers.applySchedulers())
            .subscribe({ result ->
                result.data?.sendState = sendCode
                runChecks(checkPlugins.iterator(), PluginResponse.Pass) { answer ->
                    if (answer is PluginResponse.Pass) {
                        result.data?.let { onSent(it) }
                        reportPlugins.forEach { it.dispatch(this, result.data, plugins) {} }
                        emitter.onNext(result)
                    } else if (answer is PluginResponse.Intercept.Failure) {
                        end(answer)
                    }
                    sendDone()
                }
            }, { error ->
                val failure = if (error is ApiException) PluginResponse.Intercept.Failure.ApiFailed(error)
                else PluginResponse.Intercept.Failure.InvalidEnv(error.message ?: "")
                runChecks(checkPlugins.iterator(), failure) { answer ->
                    if (answer is PluginResponse.Intercept.Failure) end(answer)
                    sendDone()
                }
            })
    }

    /**
     * A sent gift: the sender's balance is the answer's left_diamond, and the answer's gift message
     * goes into the room's messages as the code inserts local messages.
     */
    private fun onSent(result: GiftActionResult) {
        ServiceLocator.getService(IRechargeService::class.java)?.rechargeCenter()?.availableDiamonds = result.leftDiamond
        val manager = dataCenter?.get<IMessageManager>("data_message_manager", null) ?: return
        manager.insertMessage(EffectMessageFactory.createLocalInsertMessage(result.msgId, result, state._toUser ?: room.owner, room.owner), true)
    }

    /** Passes response through the check plugins left on iterator; a Hold waits for the plugin. */
    private fun runChecks(iterator: Iterator<PluginExecutor>, response: PluginResponse, done: (PluginResponse) -> Unit) {
        var current = response
        while (iterator.hasNext()) {
            current = iterator.next().resume(this, current, plugins) { answer ->
                if (answer is PluginResponse.Intercept.SkipToIdle) done(answer) else runChecks(iterator, answer, done)
            }
            if (current is PluginResponse.Hold) return
        }
        done(current)
    }

    private fun sendDone() {
        inFlight--
        if (finishing && inFlight == 0) end(PluginResponse.Pass)
    }

    private fun end(response: PluginResponse) {
        TransactionDestroyer(this, response).invoke(response)
    }

    /** Releases what the sends still hold. */
    fun cleanup() {
        queued.clear()
        endCallbacks.clear()
    }

    override fun isDisposed(): Boolean = isDestroyed || finishing

    /** Ends the transaction once the sends in flight are back (at once when none are). */
    override fun finish() {
        if (isDisposed()) return
        finishing = true
        endCallbacks.toList().forEach { it(PluginResponse.Pass) }
        if (inFlight == 0 && (preDone || cursor == null)) end(PluginResponse.Pass)
    }

    /** Registers a handler that is told when the transaction ends. */
    override fun isRegistered(handler: PluginHandler): Boolean = plugins.add(handler)
}
