/*
 * Builds the URI that opens the linked-rooms page for a VS room, and fetches linked-room data into
 * the DataCenter. buildLinkRoomUri reads the configured schema. If the schema carries a "url"
 * query parameter, it rebuilds that inner URL with episode, orientation and camera parameters and
 * then log parameters, swaps it back in, and finally adds style parameters to the outer schema.
 * loadLinkRoom requests data only while "vs_link_room_data" is unset. It disposes any
 * still-running request held in pendingRequest, and on the main thread LinkRoomConsumer stores the
 * result while ErrorLogConsumer shows failures. Each method first asks PatchProxy and returns its
 * result when isSupported is true.
 */
package app.live.vs.entry

import android.net.Uri
import android.text.TextUtils
import app.banner.LogParamAppender
import app.common.util.ErrorToaster
import app.common.util.ScreenUtils2
import app.common.util.UriUtils
import app.common.util.isPortrait
import app.common.util.vsCompatRoomSafety
import app.live.room.VsPlayerContext
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import com.bytedance.android.livesdk.chatroom.vs.linkroom.VSLinkRoomApi
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

object LinkRoomManager {
    /**
     * Latest link-room subscription, kept so the next loadLinkRoom call can dispose it before
     * starting another; it is not cleared when the request completes.
     */
    @JvmField
    var pendingRequest: Disposable? = null

    /**
     * Passed to every PatchProxy.proxy call in this object; when that call reports isSupported,
     * the proxy result replaces the method body.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun buildLinkRoomUri(dataCenter: DataCenter): Uri {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 51474
        )
        if (proxy.isSupported) {
            return proxy.result as Uri
        }
        // Without a "url" query parameter in the configured schema, no parameters are added and
        // the parsed schema is returned as is.
        val selectionUri = Uri.parse(LiveConfigSettingKeys.VS_LINKED_ROOMS_SCHEMA.value)
        val originLinkRoomUrl: String? = selectionUri?.getQueryParameter("url")
        if (originLinkRoomUrl != null) {
            val schemaUri = replaceQueryParameter(
                selectionUri,
                "url",
                appendLogParam(dataCenter, buildUri(dataCenter, Uri.parse(originLinkRoomUrl).buildUpon())).toString()
            )
            return appendStyleParams(dataCenter, schemaUri.buildUpon())
        }
        return selectionUri
    }

    private fun replaceQueryParameter(uri: Uri, key: String, value: String): Uri {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(uri, key, value), this, changeQuickRedirect, false, 51469
        )
        if (proxy.isSupported) {
            return proxy.result as Uri
        }
        // The old key is removed first because appendQueryParameter alone would add a second
        // "url", and getQueryParameter returns the first value. The new value ends up last in the
        // query.
        val newUri: Uri = UriUtils.removeQueryParam(uri, key)
        return newUri.buildUpon().appendQueryParameter(key, value).build()
    }

    private fun buildUri(dataCenter: DataCenter, builder: Uri.Builder): Uri {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, builder), this, changeQuickRedirect, false, 51471
        )
        if (proxy.isSupported) {
            return proxy.result as Uri
        }
        val roomSafetyInfo = dataCenter.vsCompatRoomSafety()
        // is_hor is "1" when isPortrait reports false (landscape) and "0" in portrait.
        builder.appendQueryParameter("tab", roomSafetyInfo?.getEpisodeDetail()?.mod?.episodeType?.toString())
            .appendQueryParameter("is_hor", (if (!isPortrait(dataCenter, true)) 1 else 0).toString())
            .appendQueryParameter("episode_id", roomSafetyInfo?.getEpisodeDetail()?.episodeId?.toString())
        val vsPlayerContext: VsPlayerContext? = VsPlayerContext.findByCenter(dataCenter)
        // Camera parameters are only added when more camera views are available
        if (vsPlayerContext != null && vsPlayerContext.hasMoreCameraInfo.value as Boolean) {
            // The camera id is taken as a Number and written as a long, so a value of 3 becomes
            // "3".
            builder.appendQueryParameter(
                "current_machine_id",
                (vsPlayerContext.cameraId.value as Number).toLong().toString()
            )
            builder.appendQueryParameter("has_more_camera_views", "1")
        }
        return builder.build()
    }

    private fun appendLogParam(dataCenter: DataCenter, uri: Uri): Uri {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, uri), this, changeQuickRedirect, false, 51473
        )
        if (proxy.isSupported) {
            return proxy.result as Uri
        }
        return LogParamAppender.append(uri, dataCenter)
    }

    private fun appendStyleParams(dataCenter: DataCenter, builder: Uri.Builder): Uri {
        val proxy = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, builder), this, changeQuickRedirect, false, 51472
        )
        if (proxy.isSupported) {
            return proxy.result as Uri
        }
        // Portrait always gets the background colour. Landscape gets horizontal_width=491 only
        // when the schema has no non-empty horizontal_width of its own, so a configured width
        // wins.
        if (isPortrait(dataCenter, true)) {
            builder.appendQueryParameter("web_bg_color", "#CC161616")
        } else if (TextUtils.isEmpty(builder.build().getQueryParameter("horizontal_width"))) {
            builder.appendQueryParameter("horizontal_width", 491.toString()).build()
        }
        return builder.build()
    }

    fun loadLinkRoom(dataCenter: DataCenter, room: Room?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dataCenter, room), this, changeQuickRedirect, false, 51470
            ).isSupported
        ) {
            return
        }
        // A stored value, even an empty EntryInfo, blocks refetching. After a failed request
        // nothing is stored, so the next call tries again. Rooms without episodeExtra are never
        // requested.
        if (dataCenter.get("vs_link_room_data", null as EntryInfo?) == null && room != null && room.episodeExtra != null) {
            val request = pendingRequest
            if (request != null && !request.isDisposed) {
                pendingRequest?.dispose()
            }
            // The request runs on the io scheduler and delivers to the main thread, so both
            // consumers touch the DataCenter and UI on the main thread.
            pendingRequest = NetworkManager.instance.getService(VSLinkRoomApi::class.java)
                .getLinkRoom(
                    room.episodeExtra.id,
                    room.id
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    LinkRoomConsumer(
                        dataCenter
                    ), ErrorLogConsumer
                )
        }
    }

    /**
     * Receives the link-room response and casts it to ApiResponse<EntryInfo>.
     */
    class LinkRoomConsumer(val dataCenter: DataCenter) : Consumer<Any> {
        override fun accept(item: Any) {
            val response = item as ApiResponse3<EntryInfo>
            if (PatchProxy.proxy(
                    arrayOf<Any?>(response),
                    this,
                    changeQuickRedirect,
                    false,
                    51467
                ).isSupported
            ) {
                return
            }
            // A null body, a null list or an empty list all store a fresh EntryInfo() instead of
            // leaving the key unset. For example, linkedLiveRooms of size 0 stores EntryInfo(),
            // which also stops loadLinkRoom from fetching again.
            if (response.data == null || (response.data as EntryInfo).linkedLiveRooms == null || (response.data as EntryInfo).linkedLiveRooms?.size ?: 0 <= 0) {
                dataCenter.put("vs_link_room_data", EntryInfo())
            } else {
                dataCenter.put("vs_link_room_data", response.data)
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Shared error handler for the link-room request. It casts the item to Throwable and shows it
     * through ErrorToaster with the context from ScreenUtils2.
     */
    object ErrorLogConsumer : Consumer<Any> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(throwable: Any) {
            val error = throwable as Throwable
            if (PatchProxy.proxy(
                    arrayOf<Any?>(error), this, changeQuickRedirect, false, 51468
                ).isSupported
            ) {
                return
            }
            ErrorToaster.showError(ScreenUtils2.getContext(), error)
        }
    }
}
