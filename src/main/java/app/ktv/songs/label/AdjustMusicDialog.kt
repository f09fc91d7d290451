/*
 * Shows a bottom-anchored dialog with two seek bars that read and write the voice and
 * background-music volumes on a KtvAnchorViewModel. The caller assigns viewModel before the
 * fragment is created, so that onCreate can register onPlayStartCallback; onDestroy removes it
 * again. Views are found through findCachedView, which fills the viewCache map lazily.
 * onDestroyView empties that map through checkPatch, so views from a destroyed hierarchy are not
 * handed out again. Every method first asks PatchProxy whether the call is redirected and, if it
 * is, returns early without running its own body.
 */
package app.ktv.songs.label

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.ktv.anchor.KtvAnchorViewModel
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.widget.SeekBarWithProgress
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdjustMusicDialog : CommonDialogFragment(), View.OnClickListener {
    /**
     * Lazily created map from view id to the view found under getView(); a value can be null when
     * findViewById found nothing for that id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Set from outside before the dialog is shown; while it is null the seek bars start at 50 and
     * their changes go nowhere.
     */
    var viewModel: KtvAnchorViewModel? = null

    /**
     * Window features must be requested before DialogFragment's super.onActivityCreated puts the
     * content view into the dialog. That is why the no-title request and the outside-touch cancel
     * come before super, and the gravity, flags and size come after it.
     */
    override fun onActivityCreated(outState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(outState), this, changeQuickRedirect, false, 76328).isSupported) {
            return
        }
        var window: Window?
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(outState)
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        dialog!!.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // These overwrite the WRAP_CONTENT height just set by setLayout; for example, a 2340 px
        // screen with an 80 px status bar gives a 2260 px tall window.
        dialog!!.window?.attributes?.width = ScreenUtils2.getSystemScreenWidth()
        dialog!!.window?.attributes?.height = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
        window = dialog!!.window
        // Writing the attributes back through setAttributes makes the window apply the width and
        // height that were changed in place above.
        window?.attributes = dialog!!.window?.attributes
    }

    /**
     * Only taps on the close or back views reach dispatchPlayerEvent(0); any other view, or a null
     * view, falls into the early return.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 76325).isSupported) {
            return
        }
        if (!(v?.id == R.id.close) && v?.id != R.id.ktv_left_back) {
            return
        }
        viewModel?.dispatchPlayerEvent(0)
    }

    /**
     * The style is set in onCreate, so it is in place before the dialog is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 76322).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.garvinia_ktv_dialog_with_status_bar)
        // This is registered only if viewModel was assigned before onCreate; because the lambda
        // captures this dialog, onDestroy sets the callback back to null.
        viewModel?.onPlayStartCallback = Runnable {
            onCloseClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val redirectTarget = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 76331)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as View?
        }
        return inflater.inflate(R.layout.garvinia_dialog_ktv_adjust_music_dialog, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 76327).isSupported) {
            return
        }
        super.onDestroy()
        viewModel?.onPlayStartCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 76329).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // findCachedView returns null while getView() is null, so these safe calls do nothing when
        // a view is missing.
        findCachedView(R.id.close)?.setOnClickListener(this)
        (findCachedView(R.id.ktv_left_back) as? ImageView)?.setOnClickListener(this)
        (findCachedView(R.id.voice_volume_seek_bar) as? SeekBarWithProgress)?.setProgress((viewModel?.voiceVolume ?: 50f).toInt())
        (findCachedView(R.id.voice_volume_seek_bar) as? SeekBarWithProgress)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Forwards every progress change, from the user or from code, as a Float. The initial
            // setProgress above runs before this listener is attached, and it truncates the stored
            // volume, so 72.9 starts the bar at 72.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(seekBar, Integer.valueOf(progress), (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 76316).isSupported) {
                    return
                }
                viewModel?.setVoiceVolume(progress.toFloat())
            }

            // Touch start and stop need no handling; only the PatchProxy check runs.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 76317).isSupported) {
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 76315).isSupported) {
                }
            }
        })
        (findCachedView(R.id.bgm_volume_seek_bar) as? SeekBarWithProgress)?.setProgress((viewModel?.musicVolume ?: 50f).toInt())
        (findCachedView(R.id.bgm_volume_seek_bar) as? SeekBarWithProgress)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Same flow as the voice bar, but it writes to setMusicVolume and starts from
            // musicVolume.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (PatchProxy.proxy(arrayOf<Any?>(seekBar, Integer.valueOf(progress), (if (fromUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 76319).isSupported) {
                    return
                }
                viewModel?.setMusicVolume(progress.toFloat())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 76320).isSupported) {
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (PatchProxy.proxy(arrayOf<Any?>(seekBar), this, changeQuickRedirect, false, 76318).isSupported) {
                }
            }
        })
    }

    /**
     * Looks the id up in viewCache and, on a miss, falls back to findViewById and stores the
     * result. A null result is stored too, but null counts as a miss, so the id is searched again
     * on the next call. When the fragment has no view, it returns null without caching anything.
     */
    fun findCachedView(i: Int): View? {
        val redirectTarget = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, changeQuickRedirect, false, 76323)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as View?
        }
        var hashMap = viewCache
        if (hashMap == null) {
            hashMap = HashMap<Int, View?>()
            viewCache = hashMap
        }
        var view = hashMap.get(Integer.valueOf(i))
        if (view == null) {
            val rootView = getView() ?: return null
            view = rootView.findViewById(i)
            hashMap.put(Integer.valueOf(i), view)
        }
        return view
    }

    /**
     * Emptying the cache after the hierarchy is destroyed keeps findCachedView from returning old
     * views once the view is created again.
     */
    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 76330).isSupported) {
            return
        }
        super.onDestroyView()
        checkPatch()
    }

    /**
     * The show event is logged with the view model's live and room types only when a view model is
     * set.
     */
    override fun showSafely(cxt: FragmentManager, tag: String) {
        if (PatchProxy.proxy(arrayOf<Any>(cxt as Any, tag), this, changeQuickRedirect, false, 76326).isSupported) {
            return
        }
        super.showSafely(cxt, tag)
        viewModel?.let {
            KtvLogger.instance.reportPrivinixTuneShow(it.liveType, it.roomType)
        }
    }

    /**
     * PatchProxy reads this static field to decide whether calls on this class are redirected; it
     * starts as null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Only empties the view cache; the map object itself is kept and reused by findCachedView.
     */
    override fun checkPatch() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 76321).isSupported) {
            return
        }
        var hashMap = viewCache
        if (hashMap != null) {
            hashMap.clear()
        }
    }
}
