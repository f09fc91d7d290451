/*
 * Sends a video report for awemeId and authorUid and delivers the outcome through callbacks the
 * caller sets on a ReportSetup. submit chains bolts tasks: onRequest on the UI thread, the
 * blocking submitReport call on a background thread, result handling back on the UI thread, then
 * an error handler for faults. Result code 0 calls onSuccess and then sends a report event, 2159
 * calls onDuplicate, and any other code calls onError with the server's code and message.
 */
package app.carplay.report

import app.carplay.report.model.ReportResult
import app.feed.util.formatString
import app.net.error.NetworkErrorUtils
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.R
import live.util2.LiveUtils
import bolts.Continuation
import bolts.Task
import java.util.concurrent.Callable

/**
 * enterFrom and page default to empty strings and are used only for the report event after a
 * successful submit.
 */
public class ReportRequest(
  awemeId: String,
  authorUid: String,
  enterFrom: String = "",
  page: String = ""
) : ReportSubmitter {
  /**
   * aid is awemeId, exposed through ReportSubmitter.
   */
  public override val aid: String

  private val awemeId: String

  private val authorUid: String

  private val enterFrom: String

  private val page: String

  init {
    this.awemeId = awemeId
    this.authorUid = authorUid
    this.enterFrom = enterFrom
    this.page = page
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
            ), this, changeQuickRedirect, false, 130355
        ).isSupported
    ) {
      return
    }

    // The caller fills in the callbacks before the chain starts, and every stage reads this one
    // ReportSetup.
    val setupImpl: ReportSetup = ReportSetup()
    setup(setupImpl)

    Task.call(ReportSetupCallable(setupImpl), Task.UI_THREAD_EXECUTOR)
        .continueWith(
            object : Continuation<Unit?, ReportResult?> {
          public override fun then(task: Task<Unit?>): ReportResult? {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(task), this,
                changeQuickRedirect, false, 130352
            )
            return if (patchResult.isSupported) {
              patchResult.result as ReportResult?
            } else {
              // Runs on the background executor; get() blocks until the server answers, and an
              // exception from it faults the task, which onSuccess passes on to
              // ReportErrorHandler.
              ReportApiHolder.reportApi.submitReport(awemeId, authorUid, "video", reasonId, description, "").get() as ReportResult?
            }
          }
        },
            Task.BACKGROUND_EXECUTOR, null
        ).onSuccess(
            object : Continuation<ReportResult?, Unit?> {
          public override fun then(task: Task<ReportResult?>): Unit? {
            val patchResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any>(task), this,
                changeQuickRedirect, false, 130353
            )
            if (patchResult.isSupported) {
              return patchResult.result as Unit?
            }

            // A null result makes this cast throw and faults the task, which ReportErrorHandler
            // then sees.
            val result: ReportResult = task.result as ReportResult
            when (result.code) {
              0 -> {
                setupImpl.onSuccess?.invoke()
                // The event is sent only for code 0 and only after onSuccess, so a duplicate or
                // error result records no event.
                ReportParamsBuilder.sendReportEvent(
                    awemeId, authorUid,
                        enterFrom, description,
                        page
                )
              }
              // the server already has this report
              2159 -> {
                return setupImpl.onDuplicate?.invoke()
              }
              else -> {
                // The server's own code and message go to onError, whereas the ad report always
                // passes -1.
                return setupImpl.onError?.invoke(result.code, result.message)
              }
            }

            return Unit
          }
        },
            Task.UI_THREAD_EXECUTOR, null
        )
        .continueWith(ReportErrorHandler(setupImpl))
  }

  /**
   * Runs onRequest on the UI thread before the network call; returns null when no onRequest was
   * set.
   */
  internal class ReportSetupCallable(private val setup: ReportSetup) : Callable<Unit?> {
    public override fun call(): Unit? {
      val patchResult: PatchProxyResult = PatchProxy.proxy(
          emptyArray<Any>(), this,
          changeQuickRedirect, false, 130351
      )
      return if (patchResult.isSupported) {
        patchResult.result as Unit?
      } else {
        setup.onRequest?.invoke()
      }
    }

    public companion object {
      private var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
  }

  /**
   * Last stage: acts only when the chain faulted, deriving an error code from the cause of the
   * task's error and passing it with a message to onError.
   */
  private class ReportErrorHandler internal constructor(private val setup: ReportSetup) :
    Continuation<Unit?, Unit> {
    public override fun then(task: Task<Unit?>): Unit {
      if (PatchProxy.proxy(
              arrayOf<Any>(task), this,
              changeQuickRedirect, false, 130354
          ).isSupported
      ) {
        return
      }

      if (task.isFaulted) {
        val error: Exception = task.getError()
        val errCode: Int = NetworkErrorUtils.getErrorCode(GlobalContext.getContext(), error.cause)
        LiveUtils.logValue("error code: ", errCode, "alex")
        // 13 or 14 select the timeout message; all other codes get the generic network error
        // message.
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

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
