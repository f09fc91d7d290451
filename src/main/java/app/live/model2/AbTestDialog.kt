package app.live.model2

import androidx.fragment.app.FragmentActivity
import app.broadcast.resolution.ExplainRequest
import app.broadcast.resolution.ReplayConfig
import app.broadcast.resolution.ReplaySettings
import app.broadcast.resolution.ResolutionEvent
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.network.api.NetworkManager
import com.bytedance.android.live.broadcast.api.AskExplainSettingApi
import com.bytedance.android.live.broadcast.api.LivePrivilegeSettingApi
import com.bytedance.android.live.broadcast.api.ReplaySettingApi
import com.bytedance.android.live.broadcast.api.UpdateRoomInfoApi
import io.reactivex.functions.Consumer

/**
 * Each method gets its API service from NetworkManager, applies RxTransformers.applySchedulers and
 * binds the subscription to the activity through AutoDisposeHelper. It then subscribes a private
 * consumer pair that turns the emission into onSuccess or onFailure. The ask-explain query and
 * update share one pair, so a change to AskExplainSuccessConsumer affects both.
 */
object AbTestDialog {
    /** setting_key of the ask-explain switch on /webcast/room/update_setting/. */
    private const val ASK_EXPLAIN_SETTING_KEY = 1

    /**
     * Results follow AskExplainSuccessConsumer: code 0 with data gives onSuccess, and any other
     * code gives onFailure with a Throwable that has no message.
     */
    fun queryAskExplainSetting(activity: FragmentActivity, onSuccess: (ExplainRequest) -> Unit, onFailure: (Throwable) -> Unit) {
        NetworkManager.getInstance().getService(AskExplainSettingApi::class.java)
            .querySetting()
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(activity))
            .subscribe(AskExplainSuccessConsumer(onSuccess, onFailure), AskExplainErrorConsumer(onFailure))
    }

    /**
     * Writes the ask-explain switch; the server answers with the resulting setting, handled like
     * the query's response.
     */
    fun updateAskExplainSetting(activity: FragmentActivity, enabled: Boolean, onSuccess: (ExplainRequest) -> Unit, onFailure: (Throwable) -> Unit) {
        // Sends 1 for true and 0 for false as the value for setting key 1.
        NetworkManager.getInstance().getService(AskExplainSettingApi::class.java)
            .updateSetting(ASK_EXPLAIN_SETTING_KEY, if (enabled) 1 else 0)
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(activity))
            .subscribe(AskExplainSuccessConsumer(onSuccess, onFailure), AskExplainErrorConsumer(onFailure))
    }

    /**
     * Reads whether privilege barrage colours are allowed; ScreenChatSettingConsumer hands the
     * allow flag to the success callback.
     */
    fun getPrivilegeBarrage(activity: FragmentActivity, onSuccess: (Boolean?) -> Unit, onFailure: (Throwable) -> Unit) {
        // Stream errors reuse AskExplainErrorConsumer, which only casts and forwards the
        // Throwable.
        NetworkManager.getInstance().getService(LivePrivilegeSettingApi::class.java)
            .getPrivilegeBarrageSetting()
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(activity))
            .subscribe(ScreenChatSettingConsumer(onSuccess, onFailure), AskExplainErrorConsumer(onFailure))
    }

    /**
     * A roomId of exactly 0 picks the two-argument overload. Any other value, negative included,
     * is sent as the room id.
     */
    fun updateReplaySetting(activity: FragmentActivity, param0: Int, param: Boolean, roomId: Long, onSuccess: (ReplaySettings) -> Unit, onFailure: (Throwable) -> Unit) {
        val rxService = (if (roomId == 0L) NetworkManager.getInstance().getService(ReplaySettingApi::class.java).updateSetting(param0, param)
        else NetworkManager.getInstance().getService(ReplaySettingApi::class.java).updateSetting(param0, param, roomId))
        rxService
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(activity))
            .subscribe(ReplaySettingSuccessConsumer(onSuccess), ReplaySettingErrorConsumer(onFailure))
    }

    fun updateRoomInfo2(activity: FragmentActivity, param0: String, param1: Int, param2: Int, param3: Int, roomId: Long, onSuccess: (ResolutionEvent) -> Unit, onFailure: (Throwable) -> Unit) {
        // A zero or negative roomId returns before any request, and neither callback is ever
        // called.
        if (roomId <= 0L) {
            return
        }
        NetworkManager.getInstance().getService(UpdateRoomInfoApi::class.java)
            .updateRoomInfo(roomId, param0, param1, param2, param3)
            .compose(RxTransformers.applySchedulers())
            .`as`(AutoDisposeHelper.bind(activity))
            .subscribe(RoomInfoSuccessConsumer(onSuccess), RoomInfoErrorConsumer(onFailure))
    }

    /**
     * Example: code 0 with an ExplainRequest payload calls onSuccess. Code 0 with null data calls
     * neither callback. A null response or code 1 calls onFailure with a bare Throwable.
     */
    private class AskExplainSuccessConsumer<T>(
        private val onSuccess: (ExplainRequest) -> Unit,
        private val onFailure: (Throwable) -> Unit
    ) : Consumer<T> {

        override fun accept(t: T) {
            val response = t as ApiResponse3<*>?
            if (response == null || response.code != 0) {
                onFailure(Throwable())
                return
            }
            val data = response.data as ExplainRequest?
            if (data != null) {
                onSuccess(data)
            }
        }
    }

    /**
     * Used only in the error slot, where RxJava passes the stream's Throwable, so the cast holds
     * there.
     */
    private class AskExplainErrorConsumer<T>(
        private val onFailure: (Throwable) -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            onFailure(t as Throwable)
        }
    }

    /**
     * Casts the emitted item itself to ResolutionEvent rather than reading it from an ApiResponse.
     * Any other item type throws inside accept.
     */
    private class RoomInfoSuccessConsumer<T>(
        private val onSuccess: (ResolutionEvent) -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            onSuccess(t as ResolutionEvent)
        }
    }

    private class RoomInfoErrorConsumer<T>(
        private val onFailure: (Throwable) -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            onFailure(t as Throwable)
        }
    }

    /**
     * The response code is not read. A null response, null data or null replaySetting ends
     * silently with no callback at all.
     */
    private class ReplaySettingSuccessConsumer<T>(
        private val onSuccess: (ReplaySettings) -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            val response = t as ApiResponse3<*>?
            if (response == null) {
                return
            }
            val config = response.data as ReplayConfig?
            val setting = config?.replaySetting
            if (setting != null) {
                onSuccess(setting)
            }
        }
    }

    /**
     * Forwards the stream's Throwable unchanged to onFailure.
     */
    private class ReplaySettingErrorConsumer<T>(
        private val onFailure: (Throwable) -> Unit
    ) : Consumer<T> {
        override fun accept(t: T) {
            onFailure(t as Throwable)
        }
    }
}
