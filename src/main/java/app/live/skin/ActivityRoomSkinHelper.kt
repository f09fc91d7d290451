/*
 * Loads a room's activity skin image, picked by an orientation key, and puts it on a view, either
 * as a one-off preload or as an animated Fresco image. preloadRoomSkin checks the room and the
 * view, asks getSkinImageObservableByOrientation for a chain built on loadRoomSkinImage, and
 * subscribes to it. hasSkinImage makes the same lookup without loading anything. Every method
 * except bindImageWithAnimation first asks PatchProxy with the shared changeQuickRedirect and,
 * when that call is supported, returns its result instead of running the body.
 */
package app.live.skin

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.view.View
import com.bytedance.android.live.core.widget.HSImageView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import com.bytedance.android.livesdkapi.depend.model.live.ActivityRoomSkinInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ActivityRoomSkinHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 根据orientation下载对应参数的图片
     */
    @Suppress("SENSELESS_COMPARISON")
    @JvmStatic
    fun loadRoomSkinImage(
        orientation: Int,
        info: ActivityRoomSkinInfo
    ): Observable<Bitmap> {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(orientation, info),
            null,
            changeQuickRedirect,
            true,
            85000
        )
        // The other PatchProxy checks in this object follow this shape: a supported result is cast
        // and returned, and the body below is skipped.
        if (redirect.isSupported) {
            return redirect.result as Observable<Bitmap>
        }
        // The image is looked up by orientation. getSkinImageObservableByOrientation checks that
        // this lookup is non-null before it calls this method.
        val imageModel = info.verticalImages?.get(orientation)
        // 图片加载的补丁入口挂在 SkinPreloader 上
        val loadRedirect = PatchProxy.proxy(
            arrayOf<Any?>(imageModel),
            null,
            SkinPreloader.changeQuickRedirect,
            true,
            85009
        )
        return if (loadRedirect.isSupported) {
            loadRedirect.result as Observable<Bitmap>
        } else {
            // The bitmap is loaded on the io scheduler and emitted on the main thread, so any
            // doOnNext consumer attached downstream, such as BitmapBackgroundConsumer, runs on the
            // main thread.
            ImageLoader.loadBitmap(imageModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    @JvmStatic
    fun preloadRoomSkin(
        orientation: Int,
        room: Room?,
        contentView: View?
    ): Boolean {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(orientation, room, contentView),
            null,
            changeQuickRedirect,
            true,
            85003
        )
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        // Without a room or a view there is nowhere to show the skin, so the method returns false
        // and starts no load.
        if (room == null || contentView == null) {
            return false
        }
        if (room.activityRoomSkinInfo == null) {
            return false
        }
        val imageObs: Observable<Bitmap>? = getSkinImageObservableByOrientation(
            orientation,
            room,
            contentView
        )

        // subscribe() only starts the load and returns at once, so true means a load began, not
        // that the image was shown. A null chain, as when no image exists for the orientation,
        // gives false.
        imageObs?.subscribe() ?: return false
        return true
    }

    /**
     * 获取皮肤图片加载订阅
     */
    private fun getSkinImageObservableByOrientation(
        i: Int,
        room: Room,
        view: View?
    ): Observable<Bitmap>? {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(i, room, view),
            null,
            changeQuickRedirect,
            true,
            85004
        )
        if (redirect.isSupported) {
            return redirect.result as Observable<Bitmap>?
        }
        // An image must exist for this orientation key, or the method returns null. On success the
        // bitmap goes to BitmapBackgroundConsumer, built with the view, and errors go to
        // ErrorReportConsumer.
        if (room.activityRoomSkinInfo?.verticalImages?.get(i) != null) {
            return loadRoomSkinImage(
                i,
                room.activityRoomSkinInfo
            )
                .doOnNext(BitmapBackgroundConsumer<Bitmap>(view))
                .doOnError(ErrorReportConsumer.instance)
        }
        return null
    }

    /**
     * Shows the room's skin image of [orientation] in [view] as an animated image (played once it
     * is loaded) and calls [onLoaded] when it is set; returns the view's new controller, whose
     * animatable replays the animation (GiftToolbarButton's skin timer). Null, and nothing bound,
     * without a skin image or a view.
     */
    @JvmStatic
    fun bindImageWithAnimation(orientation: Int, room: Room?, view: HSImageView?, onLoaded: () -> Unit): DraweeController? {
        // A missing image for the orientation or a null view returns null before any controller is
        // built, so the view's current controller stays in place.
        val image = room?.activityRoomSkinInfo?.verticalImages?.get(orientation) ?: return null
        if (view == null) return null
        // setOldController lets Fresco reuse the view's current controller. Autoplay starts an
        // animated image as soon as its final frame data is loaded.
        val controller = Fresco.newDraweeControllerBuilder()
            .setFirstAvailableImageRequests(ImageLoader.buildRequests(image))
            .setAutoPlayAnimations(true)
            .setOldController(view.controller)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                // onLoaded runs only when the final image is set. It is not called on a failure or
                // for an intermediate image, because only this callback is overridden.
                override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                    onLoaded()
                }
            })
            .build()
        // Setting the controller on the view is what starts the request.
        view.controller = controller
        return controller
    }

    /**
     * 是否有对应的纵向图片
     */
    @JvmStatic
    fun hasSkinImage(room: Room?, orientation: Int): Boolean {
        val redirect = PatchProxy.proxy(
            arrayOf<Any?>(room, orientation),
            null,
            changeQuickRedirect,
            true,
            84997
        )
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        // A null room or null skin info gives false. Otherwise the result is true only when the
        // orientation lookup is non-null, the same test used before loading.
        if (room?.activityRoomSkinInfo == null) {
            return false
        }
        return room.activityRoomSkinInfo?.let {
            it.verticalImages?.get(orientation)
        } != null
    }
}
