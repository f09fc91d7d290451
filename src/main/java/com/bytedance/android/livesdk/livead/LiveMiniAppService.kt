/*
 * Exposes live-room mini-app operations to the host: most calls build a URL from the ad host
 * domain plus a fixed path, invoke the matching ILiveMiniAppApi endpoint, and relay the outcome to
 * the caller's RequestCallback through a pair of nested consumers. Every request except the
 * auth-list one first passes through a nested Predicate that screens responses on non-null data,
 * then through the shared scheduler transformer. The success consumer unwraps the response for
 * onSuccess, and the error consumer forwards the Throwable to onError. Most methods first offer
 * their arguments to PatchProxy and, when it reports isSupported, return its result instead of
 * running their own body. The only mutable instance state is the miniAppShow flag, and each
 * returned Disposable lets the caller cancel a pending request.
 */
package com.bytedance.android.livesdk.livead

import androidx.annotation.Keep
import live.util2.LiveUtils
import g.a.f0.e0.f as FileBody
import g.a.f0.e0.d as MultipartBuilder
import live.base.robust.JsonUtils
import app.common.util.rx.RxTransformers
import app.user.model2.ImageUrls
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse2
import app.core.ServiceLocator
import app.events.EventBus
import live.floatwindow.FloatViewManager
import app.live.sdk.AppContextHolder
import live.sdk.core.host.business.depend.livead.RequestCallback as InviteErrorConsumer
import app.live.room.model.AuthListModel
import app.live.room.model.BaseModel
import app.live.room.model.ExtraRoomModel
import app.live.room.model.KeywordSearchParams
import app.live.room.model.RoomStampsModel
import app.live.room.model.RoomStampsPayload
import app.live.room.model.StampListModel
import app.live.room.model.StampOperationParams
import app.live.room.model.TabPageParams
import app.playback.progress.LivePageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.business.depend.livead.ILiveMiniAppService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import java.io.File

@Keep
class LiveMiniAppService : ILiveMiniAppService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Read by getMiniAppActivityState and written by setMiniAppActivityStatue. It is a public,
     * non-volatile field that starts false, so direct writes from other code bypass the setter.
     */
    @JvmField
    var miniAppShow: Boolean = false

    /**
     * Runs on every construction, so the service is registered as soon as an instance exists,
     * before any of its methods are called.
     */
    init {
        // Created by name at SDK init (GarviNiaSDKContext.CLASS_LiveAd); registering makes it the ILiveMiniAppService.
        ServiceLocator.register(ILiveMiniAppService::class.java, this)
    }

    /**
     * Maps the action code to an event posted on the shared EventBus. Only 0 and 1 are handled: 0
     * posts 32, 1 posts 42, and any other value, such as 2 or -1, posts nothing and returns
     * silently.
     */
    override fun changeLiveStreamStatus(action: Int) {
        if (PatchProxy.proxy(
                arrayOf(action), this, changeQuickRedirect, false, 79911
            ).isSupported
        ) {
            return
        }
        // The numbers 32 and 42 are passed to postRoomResult unchanged, so listeners on the
        // EventBus must match on these exact values.
        if (action == 0) {
            LiveUtils.postRoomResult(32, EventBus.getInstance())
        } else if (action == 1) {
            LiveUtils.postRoomResult(42, EventBus.getInstance())
        }
    }

    /**
     * 检测标题是否合规
     */
    override fun checkSensitiveTitle(
            type: Int?,
            title: String?,
            callback: InviteErrorConsumer<Any>
    ): Disposable? {
        // Offers the three arguments to PatchProxy first. When it reports isSupported, its result
        // is returned as the Disposable and no request is made.
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        type,
                        title,
                        callback
                ), this, changeQuickRedirect, false, 79912
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        val stringBuilder = StringBuilder()
        // A missing hostLiveAd() or a null hostDomain both fall back to an empty domain instead of
        // throwing. This same fallback appears in every request method below.
        val hostDomain = AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: ""
        // A fresh StringBuilder is used per call, so concurrent calls do not share a buffer.
        val url = LiveUtils.appendAndToString(
                stringBuilder,
                hostDomain,
                "/webcast/stamp/check/"
        )
        // SensitiveTitleFilter raises an error for any response whose data is null, so in that case
        // the error consumer runs and the callback hears back. ioToMain runs the
        // request off the main thread and delivers results on it.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).checkStamp(
                url,
                type,
                title
        )
                .filter(SensitiveTitleFilter.FILTER)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        SensitiveTitleSuccessConsumer(callback),
                        SensitiveTitleErrorConsumer(callback)
                )
    }

    /**
     * 关闭小浮窗
     */
    override fun closeFloatWindow() {
        // A proxied call returns here without touching the float view.
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 79905
            ).isSupported
        ) {
            return
        }
        // Delegates to FloatViewManager's singleton. No check is made on whether a float view is
        // showing before it is reset.
        FloatViewManager.getInstance().resetFloatView()
    }

    /**
     * 删除贴纸
     */
    override fun deleteStamp(
            data: RoomStampsModel,
            callback: InviteErrorConsumer<BaseModel>
    ): Disposable? {
        // Same PatchProxy gate as the other request methods; a supported result is returned
        // unchanged as the Disposable.
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        data,
                        callback
                ), this, changeQuickRedirect, false, 79906
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        val stringBuilder = StringBuilder()
        val hostDomain = AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: ""
        // The delete path is joined to the ad host domain, with the same empty-domain fallback as
        // above.
        val url =
                LiveUtils.appendAndToString(stringBuilder, hostDomain, "/webcast/stamp/delete/")
        // The stamps are serialized to one JSON string with the shared Gson instance, so the
        // endpoint receives them as a single text parameter. Gson renders a null stamps value as
        // the text null.
        val stampStr = JsonUtils.getGson().toJson(data.stamps)
        // roomId goes out as its decimal string, for example 7 becomes "7". DeleteStampFilter
        // drops responses with null data, and in that case neither consumer runs, so the callback
        // gets no answer.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).deleteStamp(
                url,
                data.roomId.toString(),
                stampStr
        )
                .filter(DeleteStampFilter.FILTER)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        DeleteStampSuccessConsumer(callback),
                        DeleteStampErrorConsumer(callback)
                )
    }

    /**
     * 获取当前直播间roomId及anchor_id
     */
    override fun getCurrentRoomInfo(): Map<String, String>? {
        // A supported proxy result is cast unchecked to the map type and returned, which can
        // include null. The body below never returns null.
        val patchProxyResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 79914
        )
        if (patchProxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return patchProxyResult.result as Map<String, String>?
        }
        // Both the room service and its current room may be absent. Either case leads to the
        // no-room branch below.
        val iLiveRoomService =
                ServiceLocator.getService(IRoomService::class.java)
        val currentRoom =
                iLiveRoomService?.getCurrentRoom()
        // A new map is built on every call, so callers may modify the returned map without
        // affecting later calls.
        val currentRoomInfo = HashMap<String, String>()
        // With no current room the map holds only anchor_id, set to the signed-in user's id. It
        // falls back to "0" when the user service or its user is missing, so a missing user gives
        // {"anchor_id": "0"}.
        if (currentRoom == null) {
            val iUserService =
                    ServiceLocator.getService(IUserService::class.java)
            var userId = "0"
            iUserService?.user()?.let { user ->
                userId = user.currentUserId.toString()
            }
            currentRoomInfo["anchor_id"] = userId
        } else {
            currentRoomInfo["room_id"] = currentRoom.id.toString()
            currentRoomInfo["anchor_id"] = currentRoom.ownerUserId.toString()
        }
        return currentRoomInfo
    }

    /**
     * Returns whatever miniAppShow was last set to, false before any call. It bypasses PatchProxy.
     */
    override fun getMiniAppActivityState(): Boolean {
        return miniAppShow
    }

    /**
     * 检测是否有修改封面的权限
     */
    override fun hasChangeCoverAuth(callback: InviteErrorConsumer<AuthListModel>): Disposable? {
        // The auth check accepts only a callback; a supported PatchProxy result replaces the
        // request entirely.
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        callback
                ), this, changeQuickRedirect, false, 79909
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        val stringBuilder = StringBuilder()
        val hostDomain = AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: ""
        val url =
                LiveUtils.appendAndToString(stringBuilder, hostDomain, "/aweme/v1/microapp/webcast/auth/")
        // Unlike the other requests, there is no filter here, and the success consumer casts the
        // emitted item itself to AuthListModel rather than unwrapping an ApiResponse. An item of
        // any other type makes that cast throw inside the consumer.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).checkMiniappAuthList(url)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        AuthListSuccessConsumer(callback),
                        AuthListErrorConsumer(callback)
                )
    }

    /**
     * Saves the stamps of a room. The callback is typed to StampListModel, while
     * SaveStampSuccessConsumer forwards the response data through an unchecked cast.
     */
    override fun saveStamp(data: RoomStampsPayload, callback: InviteErrorConsumer<StampListModel>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        data,
                        callback
                ), this, changeQuickRedirect, false, 79916
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        // Serialization happens before the URL is built, with the same Gson-to-string shape as
        // deleteStamp.
        val stampStr = JsonUtils.getGson()
                .toJson(data.stamps)
        val stringBuilder = StringBuilder()
        val hostDomain = AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: ""
        val url = LiveUtils.appendAndToString(
                stringBuilder,
                hostDomain,
                "/webcast/stamp/save/"
        )
        // Responses with null data are dropped by SaveStampFilter, so the callback is neither
        // succeeded nor failed for them.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).saveStamp(
                url,
                data.roomId.toString(),
                stampStr
        )
                .filter(SaveStampFilter.FILTER)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        SaveStampSuccessConsumer(callback),
                        SaveStampErrorConsumer(callback)
                )
    }

    /**
     * 搜索贴纸
     */
    override fun searchStamp(
            data: KeywordSearchParams,
            callback: InviteErrorConsumer<Any>
    ): Disposable? {
        // Runs a keyword search over stamps; a supported PatchProxy result is returned instead.
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        data,
                        callback
                ), this, changeQuickRedirect, false, 79910
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        val stringBuilder = StringBuilder()
        val hostDomain = AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: ""
        val url =
                LiveUtils.appendAndToString(stringBuilder, hostDomain, "/webcast/stamp/search/")
        // type and keyword are passed through unchanged, with no trimming or empty check, so an
        // empty keyword is still sent.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).searchStamp(
                url,
                data.type,
                data.keyword
        )
                .filter(SearchStampFilter.FILTER)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        SearchStampSuccessConsumer(callback),
                        SearchStampErrorConsumer(callback)
                )
    }

    /**
     * 获取tabId下分页数据
     */
    override fun selectStamp(data: TabPageParams, callback: InviteErrorConsumer<Any>): Disposable? {
        // Fetches one page of stamps for a tab; a supported PatchProxy result short-circuits the
        // request.
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        data,
                        callback
                ), this, changeQuickRedirect, false, 79915
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        val stringBuilder = StringBuilder()
        val hostDomain = AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: ""
        val url = LiveUtils.appendAndToString(
                stringBuilder,
                hostDomain,
                "/webcast/stamp/selection/"
        )
        // Paging values go straight to the endpoint. No range check is made here, so a page of 0
        // or a negative pageSize is sent as given.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).selectStamp(
                url,
                data.type,
                data.tabId,
                data.page,
                data.pageSize
        )
                .filter(SelectStampFilter.FILTER)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        SelectStampSuccessConsumer(callback),
                        SelectStampErrorConsumer(callback)
                )
    }

    /**
     * Only assigns the flag. There is no PatchProxy gate and no notification to listeners, so
     * readers see the change only on their next getMiniAppActivityState call.
     */
    override fun setMiniAppActivityStatue(show: Boolean) {
        miniAppShow = show
    }

    /**
     * 开关打开时把数量转交给播放页服务
     */
    override fun updateCommerceCount(status: Int) {
        // The status code is passed through only when the setting below is on.
        if (PatchProxy.proxy(
                arrayOf(status),
                this,
                changeQuickRedirect,
                false,
                79908
            ).isSupported
        ) {
            return
        }
        // The setting value is cast to Boolean with a non-null cast. A missing or non-Boolean
        // value throws here instead of being treated as false.
        if (LiveUtils.getSettingKeyValue(
                LiveConfigSettingKeys.LIVE_MINI_APP_USE_MESSAGE,
                "LiveConfigSettingKeys.LIVE_MINI_APP_USE_MESSAGE",
                "LiveConfigSettingKeys.LI\u2026INI_APP_USE_MESSAGE.value"
            ) as Boolean) {
            // The status is handed unchanged to the LivePageView service as its player mode. The
            // service lookup is not null-checked before the call.
            ServiceLocator.getService(
                    LivePageView::class.java
            ).setPlayerMode(status)
        }
    }

    /**
     * Changes one stamp's status for a room; a supported PatchProxy result is returned in place of
     * the request.
     */
    override fun updateStamp(
            data: StampOperationParams,
            callback: InviteErrorConsumer<BaseModel>
    ): Disposable? {
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        data,
                        callback
                ), this, changeQuickRedirect, false, 79913
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        val stringBuilder = StringBuilder()
        val hostDomain = AppContextHolder.sdkContext.hostLiveAd()?.hostDomain ?: ""
        val url = LiveUtils.appendAndToString(
                stringBuilder,
                hostDomain,
                "/webcast/stamp/status/update/"
        )
        // roomId is sent as a string, while type, stampId and status go through as given.
        // UpdateStampFilter drops responses without data, so neither consumer runs for them.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).updateStamp(
                url,
                data.roomId.toString(),
                data.type,
                data.stampId,
                data.status
        )
                .filter(UpdateStampFilter.FILTER)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        UpdateStampSuccessConsumer(callback),
                        UpdateStampErrorConsumer(callback)
                )
    }

    /**
     * Uploads a local image file as multipart form data. The result reaches the callback as an
     * ExtraRoomModel.
     */
    override fun uploadImage(filePath: String, callback: InviteErrorConsumer<ExtraRoomModel>): Disposable? {
        val patchProxyResult = PatchProxy.proxy(
                arrayOf(
                        filePath,
                        callback
                ), this, changeQuickRedirect, false, 79907
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Disposable?
        }
        // Only existence is checked. A path to a directory or to an unreadable file passes this
        // check and fails later in the request.
        val file = File(filePath)
        // A missing file is reported synchronously on the caller's thread, before any request is
        // built.
        if (!file.exists()) {
            callback.onError(
                    Exception(
                            LiveUtils.concatStrings(
                                    "avatar file don't exists in path ",
                                    filePath
                            )
                    )
            )
            // Returning null means there is no Disposable to cancel, so callers must accept a null
            // result here.
            return null
        }
        // The builder is created per call and handed whole to uploadAvatar, so no state is shared
        // between uploads.
        val multipartBuilder = MultipartBuilder()
        // The file is added under the part name "file" with the content type string
        // "multipart/form-data".
        multipartBuilder.e("file", FileBody("multipart/form-data", file))
        // UploadImageFilter drops responses whose data is null, and in that case the callback is
        // not invoked at all.
        return NetworkManager.getInstance().getService(ILiveMiniAppApi::class.java).uploadAvatar(
                multipartBuilder)
                .filter(UploadImageFilter.FILTER)
                .compose(RxTransformers.applySchedulers())
                .subscribe(
                        UploadImageSuccessConsumer(callback),
                        UploadImageErrorConsumer(callback)
                )
    }

    /**
     * Returns false regardless of state and skips PatchProxy, so the result does not depend on
     * miniAppShow.
     */
    override fun supportMiniApp(): Boolean {
        return false
    }

    /**
     * Predicate for searchStamp. It casts the item to ApiResponse, so a non-ApiResponse item
     * throws ClassCastException and reaches the error consumer as a stream error.
     */
    class SearchStampFilter : Predicate<Any> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            /**
             * One shared, stateless instance serves every search call.
             */
            @JvmField
            val FILTER = SearchStampFilter()
        }

        /**
         * The cast happens before PatchProxy is consulted, so the proxy receives the typed
         * response.
         */
        override fun test(apiResponse: Any): Boolean {
            val patchProxyResult = apiResponse as ApiResponse2<*>
            val patchProxyResult2 = PatchProxy.proxy(
                    arrayOf(
                            patchProxyResult
                    ), this, changeQuickRedirect,
                false,
                79893
            )
            if (patchProxyResult2.isSupported) {
                return patchProxyResult2.result as Boolean
            }
            // true keeps the response and false drops it silently, so the callback hears nothing
            // for a null-data response.
            return patchProxyResult.data != null
        }
    }

    /**
     * Relays an auth-list result. The callback is held in a nullable field set by the init block,
     * but the constructor requires it, so the field is never null once construction finishes.
     */
    class AuthListSuccessConsumer(callback: InviteErrorConsumer<AuthListModel>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<AuthListModel>? = null

        override fun accept(obj: Any) {
            // The emitted item is expected to already be the AuthListModel, since
            // hasChangeCoverAuth applies no unwrapping filter.
            val tranModel = obj as AuthListModel
            if (PatchProxy.proxy(
                    arrayOf(
                            tranModel
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79888
                ).isSupported
            ) {
                return
            }
            // The model is passed as received, with no null or content check.
            callback?.onSuccess(tranModel)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error side of deleteStamp. It forwards network failures and exceptions thrown upstream to
     * the caller unchanged.
     */
    class DeleteStampErrorConsumer(callback: InviteErrorConsumer<BaseModel>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<BaseModel>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79887
                ).isSupported
            ) {
                return
            }
            // The Throwable is passed through without wrapping, so callers see the original
            // exception type.
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Predicate for selectStamp, with the same non-null-data rule as the other stamp filters.
     */
    class SelectStampFilter : Predicate<Any> {
        override fun test(apiResponse: Any): Boolean {
            val patchProxyResult = apiResponse as ApiResponse2<*>
            val patchProxyResult2 = PatchProxy.proxy(
                    arrayOf(
                            patchProxyResult
                    ), this,
                changeQuickRedirect,
                false,
                79896
            )
            if (patchProxyResult2.isSupported) {
                return patchProxyResult2.result as Boolean
            }
            return patchProxyResult.data != null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            @JvmField
            val FILTER = SelectStampFilter()
        }
    }

    /**
     * Success side of deleteStamp. It unwraps the ApiResponse and reports its data.
     */
    class DeleteStampSuccessConsumer(callback: InviteErrorConsumer<BaseModel>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<BaseModel>? = null

        override fun accept(obj: Any) {
            val response = obj as ApiResponse2<*>
            if (PatchProxy.proxy(
                    arrayOf(
                            response
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79886
                ).isSupported
            ) {
                return
            }
            // DeleteStampFilter has already dropped null data, so this cast only fails if the data
            // is not a BaseModel.
            callback?.onSuccess(response.data as BaseModel)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error side of updateStamp. Any Throwable on that stream ends up in the caller's onError.
     */
    class UpdateStampErrorConsumer(callback: InviteErrorConsumer<BaseModel>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<BaseModel>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79901
                ).isSupported
            ) {
                return
            }
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Success side of selectStamp. Its callback accepts Any, but the data is still cast to
     * BaseModel before delivery.
     */
    class SelectStampSuccessConsumer(callback: InviteErrorConsumer<Any>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<Any>? = null

        override fun accept(obj: Any) {
            val response = obj as ApiResponse2<*>
            if (PatchProxy.proxy(
                    arrayOf(
                            response
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79897
                ).isSupported
            ) {
                return
            }
            // The same cast as the other stamp consumers; data of any other type throws inside
            // this consumer.
            callback?.onSuccess(response.data as BaseModel)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error side of selectStamp. It forwards the Throwable to onError unchanged.
     */
    class SelectStampErrorConsumer(callback: InviteErrorConsumer<Any>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<Any>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79898
                ).isSupported
            ) {
                return
            }
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Predicate for deleteStamp; only responses with non-null data reach
     * DeleteStampSuccessConsumer.
     */
    class DeleteStampFilter : Predicate<Any> {
        override fun test(apiResponse: Any): Boolean {
            val responseBean = apiResponse as ApiResponse2<*>
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf(
                            responseBean
                    ), this,
                changeQuickRedirect,
                false,
                79885
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return responseBean.data != null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            @JvmField
            val FILTER = DeleteStampFilter()
        }
    }

    /**
     * Error side of saveStamp. Failures from the request or the scheduler transformer arrive here.
     */
    class SaveStampErrorConsumer(callback: InviteErrorConsumer<StampListModel>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<StampListModel>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79892
                ).isSupported
            ) {
                return
            }
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Predicate for saveStamp; a response with null data is dropped and completes the stream
     * without a callback.
     */
    class SaveStampFilter : Predicate<Any> {
        override fun test(apiResponse: Any): Boolean {
            val patchProxyResult = apiResponse as ApiResponse2<*>
            val patchProxyResult2 = PatchProxy.proxy(
                    arrayOf(
                            patchProxyResult
                    ), this,
                changeQuickRedirect,
                false,
                79890
            )
            if (patchProxyResult2.isSupported) {
                return patchProxyResult2.result as Boolean
            }
            return patchProxyResult.data != null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            @JvmField
            val FILTER = SaveStampFilter()
        }
    }

    /**
     * Success side of uploadImage. It builds a fresh ExtraRoomModel per response.
     */
    class UploadImageSuccessConsumer(callback: InviteErrorConsumer<ExtraRoomModel>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<ExtraRoomModel>? = null

        override fun accept(obj: Any) {
            val tranModel = obj as ApiResponse2<*>
            if (PatchProxy.proxy(
                    arrayOf(
                            tranModel
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79903
                ).isSupported
            ) {
                return
            }
            // A new empty model is created for each response. The callback is dereferenced with
            // !!, which holds because init always assigns it from the non-null constructor
            // argument.
            val model = ExtraRoomModel()
            // 返回的图片数据未写入结果，回调的是空模型
            val imageUrls = tranModel.data as ImageUrls?
            callback!!.onSuccess(model)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Predicate for updateStamp, using the same non-null-data rule as the other stamp filters.
     */
    class UpdateStampFilter : Predicate<Any> {
        override fun test(apiResponse: Any): Boolean {
            val responseBean = apiResponse as ApiResponse2<*>
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf(
                            responseBean
                    ), this,
                changeQuickRedirect,
                false,
                79899
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return responseBean.data != null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            @JvmField
            val FILTER = UpdateStampFilter()
        }
    }

    /**
     * Success side of searchStamp. It reports the unwrapped data as a BaseModel.
     */
    class SearchStampSuccessConsumer(callback: InviteErrorConsumer<Any>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<Any>? = null

        override fun accept(obj: Any) {
            val response = obj as ApiResponse2<*>
            if (PatchProxy.proxy(
                    arrayOf(
                            response
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79894
                ).isSupported
            ) {
                return
            }
            callback?.onSuccess(response.data as BaseModel)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error side of hasChangeCoverAuth. Because that stream has no filter, this also receives the
     * ClassCastException when the emitted item is not an AuthListModel.
     */
    class AuthListErrorConsumer(callback: InviteErrorConsumer<AuthListModel>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<AuthListModel>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79889
                ).isSupported
            ) {
                return
            }
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error side of checkSensitiveTitle. It also receives the IllegalStateException that
     * SensitiveTitleFilter throws for a response without data.
     */
    class SensitiveTitleErrorConsumer(callback: InviteErrorConsumer<Any>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<Any>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79884
                ).isSupported
            ) {
                return
            }
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Predicate for uploadImage; only responses carrying data reach UploadImageSuccessConsumer.
     */
    class UploadImageFilter : Predicate<Any> {
        override fun test(apiResponse: Any): Boolean {
            val responseBean = apiResponse as ApiResponse2<*>
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf(
                            responseBean
                    ), this,
                changeQuickRedirect,
                false,
                79902
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return responseBean.data != null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            @JvmField
            val FILTER = UploadImageFilter()
        }
    }

    /**
     * Success side of updateStamp. It unwraps the ApiResponse and reports its data as a BaseModel.
     */
    class UpdateStampSuccessConsumer(callback: InviteErrorConsumer<BaseModel>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<BaseModel>? = null

        override fun accept(obj: Any) {
            val response = obj as ApiResponse2<*>
            if (PatchProxy.proxy(
                    arrayOf(
                            response
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79900
                ).isSupported
            ) {
                return
            }
            callback?.onSuccess(response.data as BaseModel)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Success side of checkSensitiveTitle. By the time it runs, SensitiveTitleFilter guarantees
     * the data is non-null.
     */
    class SensitiveTitleSuccessConsumer(callback: InviteErrorConsumer<Any>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<Any>? = null

        override fun accept(obj: Any) {
            val apiResponse = obj as ApiResponse2<*>
            if (PatchProxy.proxy(
                    arrayOf(
                            apiResponse
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79883
                ).isSupported
            ) {
                return
            }
            callback?.onSuccess(apiResponse.data as BaseModel)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error side of uploadImage. It handles only failures inside the stream; a missing file is
     * reported earlier, directly in uploadImage.
     */
    class UploadImageErrorConsumer(callback: InviteErrorConsumer<ExtraRoomModel>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<ExtraRoomModel>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79904
                ).isSupported
            ) {
                return
            }
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * A null data field in the title check response is raised as an error, so the error callback
     * runs.
     */
    class SensitiveTitleFilter : Predicate<Any> {
        /**
         * Unlike the other filters, this one never returns false from its body: it throws for null
         * data and returns true otherwise.
         */
        override fun test(apiResponse: Any): Boolean {
            val responseBean = apiResponse as ApiResponse2<*>
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf(
                            responseBean
                    ), this,
                changeQuickRedirect,
                false,
                79882
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // Throwing inside filter turns the null-data case into a stream error, which RxJava
            // delivers to SensitiveTitleErrorConsumer.
            if (responseBean.data == null) throw IllegalStateException("title check response has no data")
            return responseBean.data != null
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            @JvmField
            val FILTER = SensitiveTitleFilter()
        }
    }

    /**
     * Success side of saveStamp. It holds a StampListModel callback but delivers the response data
     * as a BaseModel.
     */
    class SaveStampSuccessConsumer(callback: InviteErrorConsumer<StampListModel>) : Consumer<Any> {
        private var callback: InviteErrorConsumer<StampListModel>? = null

        // 回调声明为 StampListModel，实际传入的是响应里的 BaseModel
        @Suppress("UNCHECKED_CAST")
        override fun accept(obj: Any) {
            val response = obj as ApiResponse2<*>
            if (PatchProxy.proxy(
                    arrayOf(
                            response
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79891
                ).isSupported
            ) {
                return
            }
            // The cast widens the callback's type so that a BaseModel can be passed to onSuccess.
            // The caller's callback then receives an object that may not be a StampListModel.
            val rawCallback = callback as InviteErrorConsumer<Any?>?
            rawCallback?.onSuccess(response.data as BaseModel)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Error side of searchStamp. Like the other error consumers, it passes the Throwable straight
     * to onError.
     */
    class SearchStampErrorConsumer(callback: InviteErrorConsumer<Any>) : Consumer<Throwable> {
        private var callback: InviteErrorConsumer<Any>? = null

        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf(
                            throwable
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    79895
                ).isSupported
            ) {
                return
            }
            callback?.onError(throwable)
        }

        init {
            this.callback = callback
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
