/*
 * Bottom sheet dialog that shows a tip with a cancel button and a banner image whose height is
 * scaled from the screen width. The banner receives the configured LIVE_NOTICE_TIP_BG_URL twice:
 * once through ImageLoader.showUrl, and once as a bitmap loaded off the main thread that replaces
 * the image when it arrives. Child views are looked up through findCachedChild, a per-instance map
 * from id to view. onDestroyView disposes the pending bitmap load and empties that map, so a
 * recreated view is not served stale children.
 */
package app.live.notice

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.ui.util.ScreenUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RoomNoticeTipDialog : CommonDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title bottom dialog style in onCreate, before the dialog is built.
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            R.style.garvinia_common_bottom_dialog
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_dialog_room_tip_notice, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (findCachedChild(R.id.notice_tip_cancel) as TextView).setOnClickListener {
            dismiss()
        }
        val noticeImg = findCachedChild(R.id.notice_img) as HSImageView
        // Resizes only when the params carry margins. The height is the screen width minus both
        // margins, times 0.53061223; for example, a 1080px screen with 24px margins gives 1032 *
        // 0.53061223 ≈ 547.59, truncated to 547.
        if ( noticeImg.layoutParams is ViewGroup.MarginLayoutParams ) {
            with(findCachedChild(R.id.notice_img) as HSImageView) {
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val sysWidth =
                    ScreenUtil.getSystemScreenWidth() - layoutParams.leftMargin - layoutParams.rightMargin
                layoutParams.height = (sysWidth * 0.53061223f).toInt()
            }
        }
        (findCachedChild(R.id.notice_img) as HSImageView).let {
            ImageLoader.showUrl(it, LiveConfigSettingKeys.LIVE_NOTICE_TIP_BG_URL.value)
        }
        // The loaded bitmap overwrites what showUrl displayed, and a null bitmap is ignored.
        // Errors go to an empty consumer, which leaves the showUrl image in place. The disposable
        // is kept for onDestroyView.
        bgDisposable = loadBackgroundImage().subscribe({
            if (it != null) {
                (findCachedChild(R.id.notice_img)  as HSImageView)
                    .setImageBitmap(it)
            }
        }, {})
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        dialog?.apply {
            // Must run before super.onActivityCreated, which sets the dialog's content view;
            // requesting a window feature after the content is set throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCanceledOnTouchOutside(true)
        }
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            // 显示在下侧
            window.setGravity(Gravity.BOTTOM)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and ColorDrawable(0) is
            // transparent, so only the layout's own background shows.
            window.setLayout(-1, -2)
            window.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    private var bgDisposable : Disposable? = null
    private var viewCache : MutableMap<Int, View>? = null
    /**
     * Returns null without caching when there is no view yet or the id is not found; the non-local
     * return inside getOrPut leaves the map unchanged. The first call creates the map even when
     * its lookup fails.
     */
    fun findCachedChild(id: Int) : View? {
        return if( viewCache == null ) {
            viewCache = mutableMapOf()
            viewCache!![id] = view?.findViewById<View>(id) ?: return null
            viewCache!![id]
        } else {
            viewCache!!.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
        }
    }

    override fun onDestroyView() {
        // Disposes first so that a late bitmap cannot reach a destroyed view, then clears the
        // cache because its views belong to the old hierarchy.
        bgDisposable?.dispose()
        super.onDestroyView()
        viewCache?.clear()
    }

    companion object {
        /** Shows the tip dialog over the given activity (from RoomNoticeDialog's tips button). */
        fun show(activity: FragmentActivity) {
            RoomNoticeTipDialog().show(activity.supportFragmentManager, "RoomNoticeTipDialog")
        }

        /**
         * Builds a model with a single URL, loads it on the io scheduler and delivers it on the
         * main thread, because the subscriber sets the bitmap on a view.
         */
        fun loadBackgroundImage() : Observable<Bitmap> {
            val model = ImageModel().apply {
                mUrls = mutableListOf(LiveConfigSettingKeys.LIVE_NOTICE_TIP_BG_URL.value)
            }
            return ImageLoader.loadBitmap(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
