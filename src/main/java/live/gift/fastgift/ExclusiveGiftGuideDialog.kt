/*
 * Shows a bottom-anchored guide popup built from the gift manager's speedy-gift popup info,
 * choosing one of two popup entries by the view model's room type. The view is inflated in
 * onCreateView, and then onViewCreated runs initView, which loads two images and fills in the
 * text. It also wires the button, which opens a scheme URL, reports the click and dismisses the
 * dialog. Views are found through an id-keyed cache that lives as long as the view and is cleared
 * in onDestroyView. Each fragment method first passes its arguments to PatchProxy.proxy and
 * returns that result instead when it is marked supported.
 */
package live.gift.fastgift

import android.app.DialogFragment
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.gift.info.PopUpInfo
import app.live.tasks.InRoomManager
import app.live.text2.TextPieceHelper
import app.live.ui2.LiveBottomSheetDialog
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ExclusiveGiftGuideDialog : CommonDialogFragment() {

    /**
     * Must be assigned before the view is created: initView reads roomType, and the button click
     * reads roomType and giftIdText.
     */
    lateinit var viewModel: FastGiftViewModel

    /**
     * Created on first use by findCachedView and emptied by checkPatch when the view is destroyed,
     * so views from a destroyed hierarchy are not handed out again.
     */
    private var viewCache: HashMap<Int, View>? = null

    companion object {
        /**
         * Passed as the redirect argument to every PatchProxy.proxy call in this class.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 61679).isSupported) {
            return
        }
        // The title feature has to be requested before super.onActivityCreated, because the
        // platform DialogFragment sets the dialog's content view there and window features cannot
        // be requested after content is added.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Assigning the attributes back to the window makes it apply the gravity and flag
            // changes made above.
            window.attributes = window.attributes
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 61674).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it is in place before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_gift_dialog)
        setBackPressProcessor(AlwaysFalseCallback.instance)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, viewGroup, savedInstanceState), this, changeQuickRedirect, false, 61682)
        if (result.isSupported) {
            return result.result as View?
        }
        // attachToRoot is false because the fragment adds the returned view itself.
        return inflater.inflate(R.layout.garvinia_dialog_exclusive_gift_guide, viewGroup, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 61680).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        initView()
    }



    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61677).isSupported) {
            return
        }
        // Captured by the shared image listener below and counts final-image callbacks from both
        // image controllers.
        var loadImageCount = 0
        val info = GiftManager.inst().speedyGiftPopupInfo
        if (info != null) {
            val popUpInfoList: List<PopUpInfo>? = info.popUpInfo
            // The popup is only built when all three toolbar fields are present and there are
            // exactly two popup entries; otherwise only the close listeners further down are set.
            if (info.toolbarIconStatic != null
                    && info.toolbarIconDynamic != null
                    && info.toolbarIconSchemeUrl != null
                    && popUpInfoList != null
                    && popUpInfoList.size == 2) {

                // A roomType of 1 selects the first entry; any other value, for example 2, selects
                // the second.
                val popUpInfo: PopUpInfo = if (viewModel.roomType == 1) {
                    popUpInfoList[0]
                } else {
                    popUpInfoList[1]
                }
                // Both controllers share this listener and have autoplay turned off. Only when the
                // second final image arrives (count 2) are both animations started together. If an
                // image fails to load, Fresco calls onFailure instead, the count never reaches 2,
                // and neither animation plays.
                val imageLoadListener = object : BaseControllerListener<ImageInfo?>() {
                    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                        if (PatchProxy.proxy(arrayOf<Any?>(id, imageInfo, animatable), this, changeQuickRedirect, false, 61668).isSupported) {
                            return
                        }
                        loadImageCount += 1
                        //after all image loaded, play animations
                        if(loadImageCount == 2) {
                            (findCachedView(R.id.pop_up_image) as HSImageView?)?.controller?.animatable?.start()
                            (findCachedView(R.id.pop_up_button_image) as HSImageView?)?.controller?.animatable?.start()
                        }
                    }
                }
                val popUpImage = findCachedView(R.id.pop_up_image) as HSImageView?
                if (popUpImage != null) {
                    // Only the first URL is used, so the image model is expected to hold at least
                    // one.
                    val controller = Fresco.newDraweeControllerBuilder().setUri(popUpInfo.popUpImg.urls[0]).apply {
                        this.setAutoPlayAnimations(false)
                        this.setControllerListener(imageLoadListener)
                    }.build()
                    popUpImage.controller = controller
                }

                val popUpButtonImage = findCachedView(R.id.pop_up_button_image) as HSImageView?
                if (popUpButtonImage != null) {
                    val controller = Fresco.newDraweeControllerBuilder().setUri(popUpInfo.popUpButtonImg.urls[0]).apply {
                        this.setAutoPlayAnimations(false)
                        this.setControllerListener(imageLoadListener)
                    }.build()
                    popUpButtonImage.controller = controller
                }
                val displayView = findCachedView(R.id.display_text) as TextView?
                if (displayView != null) {
                    displayView.text = TextPieceHelper.createSpannable(popUpInfo.popUpText, "")
                }
                // This is the same view as popUpButtonImage, fetched again from the cache.
                val buttonImage = findCachedView(R.id.pop_up_button_image) as HSImageView?
                if (buttonImage != null) {
                    buttonImage.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 61669).isSupported) {
                                return
                            }
                            InRoomManager.getInstance().open(popUpInfo.schemeUrl)

                            //onReport
                            val isCharged = viewModel.roomType == 2
                            GiftAlertStats.reportExclusiveGiftGuideClick(GiftManager.inst().firstRechargePopupGiftId, viewModel.giftIdText, isCharged)

                            // Dismissed only after the scheme is opened and the click has been
                            // reported.
                            dismiss()
                        }
                    })
                }
            }
        }

        // The close controls are wired even when the popup info is missing or incomplete.
        val closeView = findCachedView(R.id.close)
        if (closeView != null) {
            closeView.setOnClickListener(PrimaryClickListener(this))
        }

        val closeAreaView = findCachedView(R.id.close_area)
        if (closeAreaView != null) {
            closeAreaView.setOnClickListener(SecondaryClickListener(this))
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61681).isSupported) {
            return
        }
        super.onDestroyView()
        // Clearing the cache after the view hierarchy is torn down stops findCachedView from
        // returning detached views.
        checkPatch()
    }

    override fun checkPatch() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61673).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * A single shared instance that always answers false to shouldFullyExpand.
     */
    private class AlwaysFalseCallback : LiveBottomSheetDialog.SlideCallback {
        companion object{
            val instance = AlwaysFalseCallback()
        }

        override fun shouldFullyExpand(): Boolean {
            return false
        }
    }

    /**
     * Returns the cached view for the id, or else looks it up in the fragment's current view and
     * caches it. A missing view, or an id that is not found, gives null and is not cached, so the
     * lookup is tried again on the next call.
     */
    private fun findCachedView(viewId: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(viewId), this, changeQuickRedirect, false, 61678)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrElse(viewId, {
            view?.findViewById<View>(viewId)?.also {
                viewCache!![viewId] = it
            }
        })
    }
}
