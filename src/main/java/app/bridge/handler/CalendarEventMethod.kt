/*
 * Serves a hybrid bridge call that adds, reads or removes calendar events through an EventService
 * taken from the live service when the handler is built. The "action" string picks a branch. "add"
 * decodes a record and hands it to syncEvents together with permissionHandler, while "get" and
 * "remove" run a callable on the io scheduler. Each subscription goes into one
 * CompositeDisposable, which onDestroy clears. sendStatus builds the reply object that the
 * companion helpers use for permission outcomes.
 */
package app.bridge.handler

import android.content.Context
import app.live.room3.LiveServiceProvider
import app.reminder.api.EventService
import app.reminder.api.EventService.AlarmIdsSource
import app.reminder.api.EventService.ResultCode
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import live.base.robust.JsonUtils

class CalendarEventMethod(
    context: Context,
    private val permissionHandler: AlarmIdsSource
) : BaseHybridHandler<JsonObject, JsonObject>() {
    private val disposables = CompositeDisposable()
    val calendarManager: EventService

    override fun release() {
    }

    init {
        // Throws NullPointerException when no live service is available, so construction fails
        // instead of leaving calendarManager unset.
        calendarManager = (LiveServiceProvider.getLiveService()
            ?: throw NullPointerException()).getCalendarManager(context)
    }

    override fun handle(params: JsonObject, context: BridgeContext) {
        val innerParams = params

        val gson = JsonUtils.getGson()
        // Both "params" and "action" must be present with these JSON types, or the call throws
        // before any branch runs.
        val data = innerParams["params"].asJsonObject
        val action = innerParams["action"].asString

        when (action) {
            "add" -> {
                // Gson maps the whole params object onto AnchoredEventRecord, so its field names
                // must match that class.
                val record = gson.fromJson(data, EventService.AnchoredEventRecord::class.java)
                val disposable =
                    calendarManager.syncEvents(record, permissionHandler)
                        .subscribe(
                            StateChangeConsumer(this),
                            ErrorConsumer(this)
                        )

                addDisposable(disposable)
            }
            "get" -> {
                val eventId = data["event_id"].asString
                // subscribeOn(io) runs the query off the calling thread, and with no observeOn the
                // consumers also run on an io thread.
                val disposable = Single.fromCallable(EventQueryCallable(this, eventId))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        ResultPairConsumer(this, gson),
                        FailureConsumer(this)
                    )
                addDisposable(disposable)
            }
            "remove" -> {
                val eventId = data["event_id"].asString
                // anchor_id is optional, and an absent key becomes an empty string.
                val anchorId = data["anchor_id"]?.asString.orEmpty()
                val disposable = Single.fromCallable(RemoveEventCallable(this, eventId, anchorId))
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        StateChangeConsumer(this),
                        ErrorConsumer(this)
                    )
                addDisposable(disposable)
            }
            else -> finishWithFailure(IllegalArgumentException("unknown action $action"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every pending subscription, so no consumer fires after the handler is
        // destroyed.
        disposables.clear()
    }

    private fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    fun sendStatus(code: ResultCode, data: JsonElement?) {
        val result = JsonObject()
        // For example, sendStatus(code, null) yields only {"status_code": code.value}, because the
        // data key is added only when data is non-null.
        result.addProperty("status_code", code.value)
        if (data != null) {
            result.add("data", data)
        }
        sendResult(result)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun onPermissionResult(handler: CalendarEventMethod, code: ResultCode) {
            handler.sendStatus(code, null)
        }

        fun onPermissionError(handler: CalendarEventMethod, e: Throwable?) {
            handler.finishWithFailure(e)
        }
    }
}
