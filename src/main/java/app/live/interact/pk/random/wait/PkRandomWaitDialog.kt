/*
 * Bottom-aligned dialog shown while a fast random match waits, offering to give up or keep
 * waiting. onViewCreated fills the subtitle and wait label with the configured speed match wait
 * time and logs that the window was shown. It also wires the two buttons: give up logs a cancel
 * with wait times and restarts matching, while wait records the choice and cancels the match with
 * activityName. activityName, waitedSeconds and autoMatchModel are read only at click time, so
 * values set any time before a click are the ones used. Views come from a per-instance cache that
 * is cleared when the view is destroyed.
 */
package app.live.interact.pk.random.wait

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import app.live.stats.EventTracker
import live.search.params.CrossRoomParams
import live.search.params.EventParams
import app.common.util.ScreenUtils2
import live.base.robust.link.LinkCrossRoomDataHolder
import sytato.battle.automatch.LinkAutoMatchManager
import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.api.data.LinkAutoMatchModel
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PkRandomWaitDialog : CommonDialogFragment() {

    /**
     * Passed to cancelMatch by the wait button. When never set, it is empty.
     */
    var activityName: String = ""

    /**
     * Seconds already waited. The give-up log uses it as the total wait and subtracts it from
     * expectTime for the time left.
     */
    var waitedSeconds: Int = 0

    /**
     * When null, the give-up log omits all three wait-time fields.
     */
    var autoMatchModel: LinkAutoMatchModel? = null

    /**
     * Views keyed by resource id. getCachedView fills it lazily and checkPatch clears it. It stays
     * null until the first lookup.
     */
    var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 19446).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.garvinia_live_interact_dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect,
            false, 19453)
        if (result.isSupported) {
            return result.result as View
        }
        // attachToRoot is false because the returned view is attached by the fragment, not by the
        // inflater.
        return inflater.inflate(
            R.layout.garvinia_dialog_pk_random_flash_choice, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 19451).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)

        // The same wait time value is formatted into both the subtitle and the wait label.
        val str = ScreenUtils2.getFormattedString(
            R.string.garvinia_pk_random_subtitle_flash_random_ns,
            LiveConfigSettingKeys.LIVE_PK_SPEED_MATCH_WAIT_TIME.value.toString()
        )
        val spannable = SpannableString(str)
        // The coloured range starts at index 2 and its end grows with the digit count. For a value
        // of 15 the end is 2+1+2 = 5, so characters 2 to 4 are coloured.
        spannable.setSpan(
            ForegroundColorSpan(ScreenUtils2.getColor3(R.color.garvinia_std_brand)),
            2,
            2 + 1 + LiveConfigSettingKeys.LIVE_PK_SPEED_MATCH_WAIT_TIME.value.toString().length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        (getCachedView(R.id.sub_title) as TextView).text = spannable
        (getCachedView(R.id.tv_wait) as TextView).text = ScreenUtils2.getFormattedString(
            R.string.garvinia_pk_random_wait_ns_more,
            LiveConfigSettingKeys.LIVE_PK_SPEED_MATCH_WAIT_TIME.value.toString()
        )
        // Logged each time the view is created, with no extra parameters.
        EventTracker.getInstance().sendLog("livesdk_wait_window_show",null, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room::class.java, EventParams::class.java, CrossRoomParams().apply { type = 300 })
        (getCachedView(R.id.tv_give_up) as TextView?)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 19441).isSupported) {
                    return
                }
                val map = HashMap<String, String>()
                // For example, expectTime 20 and waitedSeconds 8 log a time left of "12", a total
                // of "8" and an assigned time of "20".
                autoMatchModel?.let {
                    map["wait_time_left"] = (it.expectTime - waitedSeconds).toString()
                    map["total_wait_time"] = waitedSeconds.toString()
                    map["system_assign_wait_time"] = it.expectTime.toString()
                }
                map["click_from"] = "wait_window"
                EventTracker.getInstance().sendLog("match_cancel_click",map,LinkCrossRoomDataHolder.getInstance().getLogParams(),Room::class.java,EventParams::class.java,CrossRoomParams().apply { type = 300 })
                // Giving up calls restartMatch on the manager and then dismisses this dialog.
                LinkAutoMatchManager.getInstance().restartMatch()
                dismiss()
            }
        })
        (getCachedView(R.id.tv_wait) as TextView?)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 19442).isSupported) {
                    return
                }
                // The choice is stored on the shared holder before the log and cancelMatch run, so
                // both already see it.
                LinkCrossRoomDataHolder.getInstance().waitChoice = 1
                EventTracker.getInstance().sendLog("livesdk_wait_window_click",null, LinkCrossRoomDataHolder.getInstance().getLogParams(), Room::class.java, EventParams::class.java, CrossRoomParams().apply { type = 300 })
                LinkAutoMatchManager.getInstance().cancelMatch(true, activityName)
                dismiss()
            }
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 19449)
        if (result.isSupported) {
            return result.result as Dialog
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        // Cancel fires on back press and, with the setting below, on a touch outside the dialog.
        // Either way the soft keyboard is hidden.
        dialog.setOnCancelListener(object : DialogInterface.OnCancelListener {
            override fun onCancel(di: DialogInterface?) {
                if (PatchProxy.proxy(arrayOf(di), this, changeQuickRedirect, false, 19440).isSupported) {
                    return
                }
                hideSoftInput()
            }
        })
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    private fun hideSoftInput() {
        // Returns early when the dialog or context is gone, which keeps the dialog!! below from
        // failing.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 19443).isSupported ||
            dialog == null ||
            context == null
        ) {
            return
        }

        // The keyboard is hidden through the focused view's window token, so with no focused view
        // nothing happens.
        val v = dialog!!.currentFocus
        if (v != null) {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm != null && imm.isActive) {
                imm.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 19450).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width with content height, pins it to the bottom and gives it a
        // transparent background so only the inflated layout draws. The edited attributes are
        // assigned back because changes take effect through that setter.
        dialog!!.window?.run {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Returns the view for resId under the fragment's root, finding it once and caching it.
     * Returns null while there is no root view. A lookup that finds nothing stores null, which
     * counts as missing, so it is retried on the next call.
     */
    fun getCachedView(resId: Int): View? {
        val result = PatchProxy.proxy(arrayOf(Integer.valueOf(resId)), this, changeQuickRedirect, false,
                19447)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        if (viewCache!![resId] == null) {
            val rootView: View? = view
            if (rootView == null) {
                return null
            }
            viewCache!![resId] = rootView.findViewById(resId)
        }
        return viewCache!![resId]
    }

    override fun onDestroyView() {
        // The body runs only when PatchProxy does not take the call. The cache is then cleared so
        // views from the destroyed hierarchy are not handed out later.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                19452).isSupported) {
            super.onDestroyView()
            checkPatch()
        }
    }

    /**
     * Empties the map but keeps it, so the next getCachedView looks views up again under the new
     * root.
     */
    override fun checkPatch() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
                19444).isSupported) {
            if (this.viewCache != null) {
                this.viewCache!!.clear()
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
