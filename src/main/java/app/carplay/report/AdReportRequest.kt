/*
 * Sends an ad report and delivers the outcome through callbacks a caller sets on a ReportSetup.
 * submit writes the reason, type name and optional description into the AdReportData, then chains
 * bolts tasks: onRequest on the UI thread, the blocking API call with the data serialized by Gson
 * on a background thread, result handling back on the UI thread, and a final error handler. A
 * status of success leads to onSuccess; any other status, or a faulted network call, leads to
 * onError.
 */
package app.carplay.report

import app.carplay.report.model.AdReportData
import app.carplay.report.model.AdReportResult
import app.feed.util.formatString
import app.net.error.NetworkErrorUtils
import com.google.gson.Gson
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import live.util2.LiveUtils
import bolts.Continuation
import bolts.Task
import java.util.concurrent.Callable

public class AdReportRequest(
  origin: String,
  data: AdReportData,
  awemeId: String
) : ReportSubmitter {
  /**
   * aid exposes the same value as awemeId through ReportSubmitter.
   */
  public override val aid: String

  private val origin: String

  private val data: AdReportData

  private val awemeId: String

  init {
    this.origin = origin
    this.data = data
    this.awemeId = awemeId
    this.aid = awemeId
  }

  public override fun submit(
    reasonId: Int,
    typeName: String,
    description: String,
    setup: (ReportSetup) -> Unit
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any>(
                reasonId,
                typeName,
                description,
                setup
            ), this, changeQuickRedirect, false, 130350
        ).isSupported
    ) {
      return
    }

    // data is the instance passed to the constructor and is changed in place before it is
    // serialized.
    data.reason = reasonId.toString()
    data.typeName = typeName
    // A blank description, such as "  ", leaves data.content as it was, including content set by
    // an earlier submit on this object.
    if (description.isNotBlank()) {
      data.content = description
    }

    // The caller's setup lambda fills in the callbacks before any task starts, so every stage
    // below reads the same ReportSetup.
    val setupImpl: ReportSetup = ReportSetup()
    setup(setupImpl)

    // onSuccess runs only when the network call did not fault and passes a fault on, so the last
    // continueWith sees a fault from the network call or from the result handler.
    Task.call(AdReportSetupCallable(setupImpl), Task.UI_THREAD_EXECUTOR)
        .continueWith(
            object : Continuation<Unit?, AdReportResult?> {
          public override fun then(task: Task<Unit?>): AdReportResult? {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(task), this,
                changeQuickRedirect, false, 130347
            )
            return if (patchResult.isSupported) {
              patchResult.result as AdReportResult?
            } else {
              // Runs on the background executor; Gson serializes data at this point, and get()
              // blocks until the response arrives, an exception from it faulting the task.
              AdReportApiHolder.adReportApi
              .submit(origin, Gson().toJson(data))
              .get() as AdReportResult?
            }
          }
        },
            Task.BACKGROUND_EXECUTOR, null
        ).onSuccess(
            AdReportResultHandler(setupImpl),
            Task.UI_THREAD_EXECUTOR, null
        )
        .continueWith(AdReportErrorHandler(setupImpl))
  }

  /**
   * Runs the caller's onRequest on the UI thread; yields null when no onRequest was set.
   */
  private class AdReportSetupCallable internal constructor(
    private val setup: ReportSetup
  ) : Callable<Unit?> {
    public override fun call(): Unit? {
      val patchResult: PatchProxyResult = PatchProxy.proxy(
          emptyArray<Any>(), this,
          changeQuickRedirect, false, 130346
      )
      return if (patchResult.isSupported) {
        patchResult.result as Unit?
      } else {
        setup.onRequest?.invoke()
      }
    }

    public companion object {
      public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
  }

  /**
   * Maps a completed response to callbacks: status "success" calls onSuccess, anything else calls
   * onError with code -1 and status and message joined by a space, e.g. status fail and message
   * busy give "fail busy".
   */
  private class AdReportResultHandler internal constructor(
    private val setup: ReportSetup
  ) : Continuation<AdReportResult?, Unit> {
    public override fun then(task: Task<AdReportResult?>): Unit {
      if (PatchProxy.proxy(
              arrayOf<Any>(task), this,
              changeQuickRedirect, false, 130348
          ).isSupported
      ) {
        return
      }

      // A null result makes this cast throw, which faults the task so AdReportErrorHandler handles
      // it.
      val result: AdReportResult = task.result as AdReportResult
      when (result.status) {
        "success" -> {
          setup.onSuccess?.invoke()
        }
        else -> {
          setup.onError?.invoke(-1, java.lang.String.format("%s %s", result.status, result.message))
        }
      }
    }

    public companion object {
      public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
  }

  /**
   * Final stage: does nothing unless the chain faulted, then turns the cause of the task's error
   * into a network error code and a message for onError.
   */
  private class AdReportErrorHandler internal constructor(
    private val setup: ReportSetup
  ) : Continuation<Unit, Unit> {
    public override fun then(task: Task<Unit>): Unit {
      if (PatchProxy.proxy(
              arrayOf<Any>(task), this,
              changeQuickRedirect, false, 130349
          ).isSupported
      ) {
        return
      }

      if (task.isFaulted) {
        var error: Exception = task.getError()
        var errCode: Int = NetworkErrorUtils.getErrorCode(GlobalContext.getContext(), error.cause)
        LiveUtils.logValue("error code: ", errCode, "alex")
        // Codes 13 and 14 choose the timeout text; every other code gets the generic network error
        // text.
        val msg: String = if (errCode == 13 || errCode == 14) {
          formatString(
              R.string.network_timeout
          )
        } else {
          formatString(R.string.uikit_network_error)
        }

        setup.onError?.invoke(errCode, msg)
      }
    }

    public companion object {
      public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
  }

  /**
   * Request body fields; init sets fixed service, category and scene values, while extra starts as
   * an empty string and the other optional fields as null.
   */
  public class AdReportPayload() {
    public var service: String

    public var category: String

    public var scene: String

    public var label: String? = null

    public var eventName: String? = null

    public var content: String? = null

    public var reason: String? = null

    public var extra: String? = ""

    init {
      this.scene = "landing_page"
      this.category = "ad"
      this.service = "aweme"
    }

    public companion object {
      public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
  }

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
