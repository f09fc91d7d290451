/*
 * Builds RxJava Singles for the LotteryApi endpoints, each fetched from the LiveClient service
 * registry. Info requests map responses through LotteryResponseMapper2, and fetchRoomLottery and
 * fetchLotteryResult wrap the request in a RetryWithDelay loop before reducing it to a Single.
 * Only fetchLotteryResult uses retryPolicy, which adds the lottery-specific error code to the
 * default retry rules. toLocalLottery converts a server LotteryInfo into the LocalLotteryInfo
 * carried by the state types.
 */
package app.lottery.state

import app.common.util.rx.RetryWithDelay
import app.common.util.rx.RxObservableWrapper
import app.common.util.rx.RxUtils
import app.loading.ApiException
import app.live.stats.TaggedLogger
import app.live.sdk.base.network.LiveClient
import app.profit.lottery.model.LotteryInfo
import app.profit.lottery.model.LotteryStatusInfo
import com.bytedance.android.live.profit.lottery.LotteryApi
import app.event.value.Option2
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single

/**
 * 抽奖相关的网络请求
 */
object LotteryRepository {

  /**
   * Error code that shouldRetry accepts on top of the default retry rules.
   */
  private const val ERROR_CODE_LOTTERY_RESULT_NOT_CREATED = 43913

  /**
   * 在默认重试策略之外，对错误码为 43913 的 ApiException 也进行重试
   */
  private class ErrorCodeRetryPolicy : RetryWithDelay.RetryPolicy() {
    /**
     * The lottery check runs first, and the base policy, which also sees the consecutive failure
     * count, is consulted only when that check returns false.
     */
    override fun shouldRetry(throwable: Throwable, consecutiveFailCount: Int): Boolean {
      return LotteryRepository.shouldRetry(throwable) || super.shouldRetry(throwable, consecutiveFailCount)
    }
  }

  val retryPolicy: RetryWithDelay.RetryPolicy = ErrorCodeRetryPolicy()

  /**
   * True only for an ApiException whose errorCode equals ERROR_CODE_LOTTERY_RESULT_NOT_CREATED;
   * any other throwable, including an ApiException with another code, gives false.
   */
  fun shouldRetry(throwable: Throwable): Boolean {
    if (throwable is ApiException &&
      throwable.errorCode == ERROR_CODE_LOTTERY_RESULT_NOT_CREATED
    ) {
      return true
    }
    return false
  }

  fun fetchRoomLottery(
    roomId: Long,
    isResume: Boolean = false,
    retryCount: Int = 5,
    retryIntervalMill: Long = 3000L,
    queryFrom: LotteryApi.QueryFrom = LotteryApi.QueryFrom.Undefined,
  ): Single<*> {

    // The begin line is logged when this method is called, not when the returned Single is
    // subscribed.
    val logger = TaggedLogger("garvinia_lottery", "fetchRoomLottery roomId=$roomId").apply {
      info("begin")
    }

    // Errors from the request or the mapping go to LotteryErrorMapper before the retry wrapper
    // sees the resulting stream.
    val gift = LiveClient.get().getService(LotteryApi::class.java)
      .fetchLotteryInfo(roomId, queryFrom.value)
      .map(LotteryResponseMapper2(isResume))
      .onErrorResumeNext(LotteryErrorMapper)

    // retryCount and retryIntervalMill (5 and 3000 by default) go to RetryWithDelay with a plain
    // RetryPolicy, so the lottery error code is not retried here; singleOrError fails if the
    // unwrapped stream is empty or emits more than one item.
    return RxUtils.unwrap(
      RxObservableWrapper.retryWhen(
        gift,
        RetryWithDelay(
          retryCount,
          retryIntervalMill,
          RetryWithDelay.RetryPolicy()
        )
      )
    ).singleOrError()
      .doOnEvent(LotteryLogConsumer(logger))
  }

  /**
   * A single request with no retry: the query source is fixed at Undefined, while scene and
   * isProfitPageEnter are passed through.
   */
  fun getLottery(
    roomId: Long,
    isProfitPageEnter: Boolean = false,
    scene: LotteryApi.RequestScene,
  ): Single<Option2<LocalLotteryInfo>> {
    return LiveClient.get().getService(LotteryApi::class.java)
      .fetchLotteryInfo(roomId, LotteryApi.QueryFrom.Undefined.value, scene.value, isProfitPageEnter)
      .map(LotteryResponseMapper2(false))
      .singleOrError()
  }

  /**
   * Polls by lottery id with the caller's count and source; like getLottery, it has no retry and
   * maps with isResume set to false.
   */
  fun pollLottery(lotteryId: Long, count: Int, source: LotteryApi.RequestSource): Single<Option2<LocalLotteryInfo>> {
    return LiveClient.get().getService(LotteryApi::class.java)
      .pollLotteryInfo(lotteryId, count, source.value)
      .map(LotteryResponseMapper2(false))
      .singleOrError()
  }

  fun hasLotteryPermission(roomId: Long, userId: Long): Single<Boolean> {
    return LiveClient.get().getService(LotteryApi::class.java)
      .fetchLotteryConfig(roomId, userId)
      .map(HasLotteryItemsPredicate)
      .singleOrError()
  }

  /**
   * Keeps the raw JSON and a Gson-parsed LotteryStatusInfo side by side; this is the only call
   * retried with retryPolicy, fixed at 5 and 3000.
   */
  fun fetchLotteryResult(lotteryId: Long): Single<LotteryResult> {
    val result = LiveClient.get().getService(LotteryApi::class.java)
      .fetchLotteryResult(lotteryId)
      .map { LotteryResult(it.data, Gson().fromJson(it.data, LotteryStatusInfo::class.java)) }
    return RxUtils.unwrap(RxObservableWrapper.retryWhen(result, RetryWithDelay(5, 3000L, retryPolicy))).singleOrError()
  }

  /**
   * Both times are multiplied by 1000 before conversion, so a drawTime of 90 reaches toLocalTime
   * as 90000; prizeType falls back to 0 when prizeInfo is null.
   */
  fun toLocalLottery(info: LotteryInfo): LocalLotteryInfo {
    return LocalLotteryInfo(
      lotteryId = info.lotteryId,
      status = info.status,
      localDrawTime = LotteryTimeUtils.toLocalTime(info.currentTime * 1000L, info.drawTime * 1000L),
      prizeType = info.prizeInfo?.type ?: 0
    )
  }

  /**
   * Pending carries nothing, Approved carries the local lottery info, and Rejected carries the
   * rejection details.
   */
  sealed class ReviewDecision {
    object Pending : ReviewDecision()

    data class Approved(val info: LocalLotteryInfo) : ReviewDecision()

    data class Rejected(val rejectInfo: LotteryRejectInfo) : ReviewDecision()
  }

  class LotteryResult(val rawResponse: JsonObject, val response: LotteryStatusInfo)
  {
    /**
     * Equality needs both the raw JSON and the parsed info to match.
     */
    override fun equals(other: Any?): Boolean {
      return (this === other) || (other is LotteryResult) &&
          rawResponse == other.rawResponse && response == other.response
    }

    override fun hashCode(): Int {
      return rawResponse.hashCode() * 31 + response.hashCode()
    }


    override fun toString(): String {
      return "LotteryResult(rawResponse=$rawResponse, response=$response)"
    }
  }
}
