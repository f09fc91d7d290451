/*
 * Shows and edits the anchor's precision-match settings: an on/off state, a preferred-gender tag
 * group and a match-frequency radio group. All three values live in LiveSettingKeys and are drawn
 * by updateSettingViews. create() attaches the host page, DataCenter and room before the fragment
 * is shown. onCreateView builds a header and a body, and onViewCreated draws the stored values,
 * asks the presenter for a refresh and logs a show event. Each click writes the new value at once
 * and redraws, then sends updateAnchorBattleSetting, which either writes the value again or
 * restores the previous one. Incoming PrecisionMatchSettings overwrite all three values and
 * redraw.
 */
package app.live.interact.pkmatch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.ConstraintLayout

import com.bytedance.android.live.liveinteract.R
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.live.interact.pk.presenter.PkPresenter2
import app.live.stats.EventTracker
import app.live.ui2.CommonDialog
import app.network.api.NetworkManager
import app.pk.base.InteractPageView
import app.pk.base.PkBellFragment
import app.pk.model.dto.PrecisionMatchSettings
import app.prefs.LiveSettingKeys2 as LiveSettingKeys
import live.search.params.EventParams
import live.util2.LiveUtils

/**
 * Serves as the page and as the single click listener for the gender tags, the frequency rows and
 * the open-bells button; onClick tells them apart by comparing the clicked view with views looked
 * up by id.
 */
class PrecisionMatchDialog : PkBellFragment(), View.OnClickListener {

    /**
     * Handed out through getCloseDialog; because it is lateinit, reading it before something
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var precisionMatchCloseDialog: CommonDialog
    private lateinit var rootView: View
    /**
     * Set by create() before any view exists; onCreateView reads it to show or hide iv_back.
     */
    private var showBackButton = true
    /**
     * Header returned from getContentContainer. updateSettingViews reads tv_close from it, so that
     * method must not run before onCreateView has assigned this lateinit field.
     */
    private lateinit var topView: ViewGroup
    /**
     * Besides supplying the room in create(), it receives "cmd_pk_precision_match_switch_change"
     * after the switch is turned on successfully.
     */
    var dataCenter: DataCenter? = null
    /**
     * Stays null when the DataCenter has no "data_room". In that case no settings request is sent,
     * and clicks only change local values.
     */
    var room: Room? = null

    companion object {
        /**
         * Codes stored in ANCHOR_PRECISION_MATCH_PREFER_GENDER and sent as the request value;
         * getGenderValue maps them to separate analytics strings.
         */
        private const val TYPE_BOTH = 1
        private const val TYPE_MALE = 2
        private const val TYPE_FEMALE = 3

        /**
         * Codes stored in ANCHOR_PRECISION_MATCH_FREQUENCY and sent as the request value;
         * getFrequencyValue maps them to analytics strings.
         */
        private const val FREQUENCY_TYPE_NORMAL = 1
        private const val FREQUENCY_TYPE_LOW = 2
        private const val FREQUENCY_TYPE_HIGH = 3

        /**
         * Body keys for the gender and frequency update requests.
         */
        private const val TYPE_KEY_PRECISION_MATCH_PREFER_GENDER = "precision_match_prefer_gender"
        private const val TYPE_KEY_PRECISION_MATCH_FREQUENCY = "precision_match_frequency"

        private const val EVENT_NAME_SHOW_PRECISION_MATCH_PAGE = "livesdk_pk_match_bell_banner_show"
        private const val EVENT_NAME_CLICK_PRECISION_MATCH_BANNER_EVENT = "livesdk_pk_match_bell_banner_click"

        @JvmStatic
        fun getAnchorConfig(dialog: PrecisionMatchDialog): InteractPageView = dialog.hostView

        @JvmStatic
        fun getCloseDialog(dialog: PrecisionMatchDialog): CommonDialog = dialog.precisionMatchCloseDialog

        /**
         * Redraws from the stored LiveSettingKeys values only, without any request.
         */
        @JvmStatic
        fun refreshUi(dialog: PrecisionMatchDialog) {
            dialog.updateSettingViews()
        }

        /**
         * Factory that sets presenter, hostView, dataCenter, showBackButton and room before the
         * fragment is shown, since onCreateView and onViewCreated read all of them. The room comes
         * from "data_room" with a null default.
         */
        fun create(hostView: InteractPageView, dataCenter: DataCenter, showBackButton: Boolean): PrecisionMatchDialog {
            val dialog = PrecisionMatchDialog()
            dialog.presenter = PkPresenter2(dialog)
            PkPresenter2(dialog)
            dialog.hostView = hostView
            dialog.dataCenter = dataCenter
            dialog.showBackButton = showBackButton
            dialog.room = dataCenter.get("data_room", null)
            return dialog
        }
    }

    /**
     * Converts the stored gender code into the analytics "sex" value, e.g. TYPE_MALE (2) gives
     * "1". Any code outside 1..3 falls back to "0", the same as TYPE_BOTH.
     */
    private fun getGenderValue(): String {
        return when (LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value) {
            TYPE_BOTH -> "0"
            TYPE_MALE -> "1"
            TYPE_FEMALE -> "2"
            else -> "0"
        }
    }

    /**
     * Converts the stored frequency code into the analytics "frequency" value, e.g.
     * FREQUENCY_TYPE_HIGH (3) gives "2". Unknown codes fall back to "0", like
     * FREQUENCY_TYPE_NORMAL.
     */
    private fun getFrequencyValue(): String {
        return when (LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value) {
            FREQUENCY_TYPE_NORMAL -> "0"
            FREQUENCY_TYPE_LOW -> "1"
            FREQUENCY_TYPE_HIGH -> "2"
            else -> "0"
        }
    }

    /**
     * Restyles one gender tag by swapping its background drawable and text color. A null view is
     * skipped through the safe calls.
     */
    private fun setTagSelected(view: TextView?, selected: Boolean) {
        if (selected) {
            view?.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_select)
            view?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_selected))
        } else {
            view?.setBackgroundResource(R.drawable.garvinia_bg_tag_pk_feedback_unselect)
            view?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_pk_feedback_tag_unselected))
        }
    }

    /**
     * Draws the screen from the stored settings only and never changes them, so it can be called
     * after every local write, server result or rollback.
     */
    private fun updateSettingViews() {
        // The plugin value is cast to Boolean; a result of another type would throw
        // ClassCastException here.
        val isMatchOn = LiveUtils.getPluginValue(
            LiveSettingKeys.ANCHOR_ACCEPT_PRECISION_MATCH,
            "LivePluginProperties.ANCHOR_ACCEPT_PRECISION_MATCH",
            "LivePluginProperties.ANC\u2026EPT_PRECISION_MATCH.value"
        ) as Boolean
        // When on, the settings scroll view and tv_close are shown. When off, only the off panel
        // with the open-bells button is shown.
        if (isMatchOn) {
            view?.findViewById<ScrollView?>(R.id.view_precision_match_on)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout?>(R.id.view_precision_match_off)?.visibility = View.GONE
            topView.findViewById<TextView?>(R.id.tv_close)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<ScrollView?>(R.id.view_precision_match_on)?.visibility = View.GONE
            view?.findViewById<LinearLayout?>(R.id.view_precision_match_off)?.visibility = View.VISIBLE
            topView.findViewById<TextView?>(R.id.tv_close)?.visibility = View.GONE
        }

        // Each known code sets all three tags explicitly, so exactly one looks selected. An
        // unknown code matches no branch and leaves the tags as they were.
        when (LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value) {
            TYPE_BOTH -> {
                setTagSelected(view?.findViewById(R.id.tv_gender_both), true)
                setTagSelected(view?.findViewById(R.id.tv_gender_male), false)
                setTagSelected(view?.findViewById(R.id.tv_gender_female), false)
            }
            TYPE_MALE -> {
                setTagSelected(view?.findViewById(R.id.tv_gender_both), false)
                setTagSelected(view?.findViewById(R.id.tv_gender_male), true)
                setTagSelected(view?.findViewById(R.id.tv_gender_female), false)
            }
            TYPE_FEMALE -> {
                setTagSelected(view?.findViewById(R.id.tv_gender_both), false)
                setTagSelected(view?.findViewById(R.id.tv_gender_male), false)
                setTagSelected(view?.findViewById(R.id.tv_gender_female), true)
            }
        }

        // Each branch sets all three radio buttons, so a known code leaves exactly one checked. An
        // unknown code leaves them untouched.
        when (LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value) {
            FREQUENCY_TYPE_NORMAL -> {
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_normal_frequency)?.isChecked = true
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_low_frequency)?.isChecked = false
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_high_frequency)?.isChecked = false
            }
            FREQUENCY_TYPE_LOW -> {
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_normal_frequency)?.isChecked = false
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_low_frequency)?.isChecked = true
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_high_frequency)?.isChecked = false
            }
            FREQUENCY_TYPE_HIGH -> {
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_normal_frequency)?.isChecked = false
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_low_frequency)?.isChecked = false
                view?.findViewById<AppCompatRadioButton?>(R.id.rb_high_frequency)?.isChecked = true
            }
        }
    }

    /**
     * Replaces all three local values with the given settings, including any value a click has
     * just written, and then redraws.
     */
    override fun updateSettingViews(settings: PrecisionMatchSettings) {
        LiveSettingKeys.ANCHOR_ACCEPT_PRECISION_MATCH.value = settings.acceptPrecisionMatch
        LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = settings.precisionMatchPreferGender
        LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = settings.precisionMatchFrequency
        updateSettingViews()
    }

    override fun getDimAmount() = 432f

    override fun getTitle() = ""

    /**
     * The header is inflated without a parent, so it stays detached until the base class places it
     * through getContentContainer. The back icon dismisses the host view, not this fragment alone.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        topView = LayoutInflater.from(context).inflate(R.layout.garvinia_dialog_interact_pk_precision_match_top, null) as ViewGroup
        topView.findViewById<ImageView>(R.id.iv_back).visibility = if (showBackButton) View.VISIBLE else View.GONE
        topView.findViewById<ImageView>(R.id.iv_back).setOnClickListener { hostView.dismiss() }
        topView.findViewById<TextView>(R.id.tv_close).setOnClickListener(PrecisionMatchCloseListener(this@PrecisionMatchDialog))

        // Inflated with attachToRoot false; the returned body becomes the fragment's view that
        // onViewCreated and onClick search by id.
        rootView = inflater.inflate(R.layout.garvinia_fragment_interact_pk_precision_match, container, false)
        return rootView
    }

    override fun getContentContainer(): ViewGroup {
        return topView
    }

    /**
     * Draws the stored values first so the page is filled at once, then requests a refresh for the
     * room. The refresh only happens when a room exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateSettingViews()

        ImageLoader.showModel(requireView().findViewById<VHeadView>(R.id.view_avatar), room?.owner?.avatarThumb)
        room?.let {
            (presenter as PkPresenter2?)?.getAnchorBattleSettingRefresh(it)
        }

        // All seven clickable views share this fragment as listener, so onClick must handle each
        // of them.
        requireView().findViewById<TextView>(R.id.tv_gender_both).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_gender_male).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_gender_female).setOnClickListener(this)

        requireView().findViewById<ConstraintLayout>(R.id.cl_frequency_normal).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_frequency_low).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.cl_frequency_high).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_open_bells).setOnClickListener(this)

        // Show-event parameters read the stored state. For example, on with male and high
        // frequency gives is_on "on", sex "1" and frequency "2".
        val params = HashMap<String, String>()
        params["is_on"] = if (LiveUtils.getPluginValue(
                LiveSettingKeys.ANCHOR_ACCEPT_PRECISION_MATCH,
                "LivePluginProperties.ANCHOR_ACCEPT_PRECISION_MATCH",
                "LivePluginProperties.ANC\u2026EPT_PRECISION_MATCH.value"
            ) as Boolean
        ) "on" else "off"
        params["sex"] = getGenderValue()
        params["frequency"] = getFrequencyValue()
        EventTracker.getInstance().track(EVENT_NAME_SHOW_PRECISION_MATCH_PAGE, params, Room::class.java, EventParams::class.java)
    }

    /**
     * Every branch follows the same pattern: skip a repeat, save the old value, write the new one
     * and redraw, send the request, then write again on success or restore on failure. A click
     * that no branch catches falls through to the click event.
     */
    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        // Turning on writes true and redraws before the request, which is sent with type 6. On
        // failure the value goes back to false and a toast is shown. Without a room the value
        // stays true and nothing is sent.
        if (v == view?.findViewById<TextView>(R.id.tv_open_bells)) {
            LiveSettingKeys.ANCHOR_ACCEPT_PRECISION_MATCH.value = true
            updateSettingViews()
            val params = hashMapOf<String, Any>("accept_precision_match" to true)
            room?.let {
                NetworkManager.getInstance().getService(LinkPKApi::class.java)
                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 6, params)
                    .`as`(bindUntilDestroyView())
                    .subscribe({
                        LiveSettingKeys.ANCHOR_ACCEPT_PRECISION_MATCH.value = true
                        // Tells other DataCenter observers that the switch changed, and only after
                        // the server accepted it.
                        dataCenter?.put("cmd_pk_precision_match_switch_change", 0)
                        updateSettingViews()
                    }, {
                        LiveSettingKeys.ANCHOR_ACCEPT_PRECISION_MATCH.value = false
                        updateSettingViews()
                        it.printStackTrace()
                        ToastUtils.showResToast(R.string.garvinia_interact_pk_precision_match_open_bells_failure)
                    })
            }

            // Logged on every open-bells tap, before the request finishes and whether or not a
            // room exists.
            EventTracker.getInstance().track("livesdk_pk_match_bell_restart", null, Room::class.java, EventParams::class.java)
        } else if (v == view?.findViewById<TextView>(R.id.tv_gender_both)) {
            // Tapping the tag that is already selected returns here, so no request is sent and the
            // click event at the end is not logged either.
            if (LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value == TYPE_BOTH) {
                return
            }

            // Saved so a failed request can roll back. For example, going from TYPE_MALE to
            // TYPE_BOTH and failing stores 2 again.
            val originValue = LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value
            LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = TYPE_BOTH
            updateSettingViews()

            // Gender changes are sent with type 7 and frequency changes with type 8. Each carries
            // only its own key and code.
            val params = hashMapOf<String, Any>(TYPE_KEY_PRECISION_MATCH_PREFER_GENDER to TYPE_BOTH)
            room?.let {
                NetworkManager.getInstance().getService(LinkPKApi::class.java)
                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 7, params)
                    .`as`(bindUntilDestroyView())
                    .subscribe({
                        // Success writes the chosen code again and redraws, so the stored value
                        // ends up as the request's value.
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = TYPE_BOTH
                        updateSettingViews()
                    }, {
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = originValue
                        updateSettingViews()
                        it.printStackTrace()
                    })
            }
        } else if (v == view?.findViewById<TextView>(R.id.tv_gender_male)) {
            // Same repeat check and rollback flow as the both-tag branch, applied to TYPE_MALE.
            if (LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value == TYPE_MALE) {
                return
            }

            val originValue = LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value
            LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = TYPE_MALE
            updateSettingViews()

            val params = hashMapOf<String, Any>(TYPE_KEY_PRECISION_MATCH_PREFER_GENDER to TYPE_MALE)
            room?.let {
                NetworkManager.getInstance().getService(LinkPKApi::class.java)
                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 7, params)
                    .`as`(bindUntilDestroyView())
                    .subscribe({
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = TYPE_MALE
                        updateSettingViews()
                    }, {
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = originValue
                        updateSettingViews()
                        it.printStackTrace()
                    })
            }
        } else if (v == view?.findViewById<TextView>(R.id.tv_gender_female)) {
            // Same flow for TYPE_FEMALE; the restore on failure uses the code that was stored
            // before this tap.
            if (LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value == TYPE_FEMALE) {
                return
            }

            val originValue = LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value
            LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = TYPE_FEMALE
            updateSettingViews()

            val params = hashMapOf<String, Any>(TYPE_KEY_PRECISION_MATCH_PREFER_GENDER to TYPE_FEMALE)
            room?.let {
                NetworkManager.getInstance().getService(LinkPKApi::class.java)
                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 7, params)
                    .`as`(bindUntilDestroyView())
                    .subscribe({
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = TYPE_FEMALE
                        updateSettingViews()
                    }, {
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_PREFER_GENDER.value = originValue
                        updateSettingViews()
                        it.printStackTrace()
                    })
            }
        } else if (v == view?.findViewById<ConstraintLayout>(R.id.cl_frequency_normal)) {
            // Frequency rows use the same pattern with their own key and request type; choosing
            // the current row again returns at once.
            if (LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value == FREQUENCY_TYPE_NORMAL) {
                return
            }

            val originValue = LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value
            LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = FREQUENCY_TYPE_NORMAL
            updateSettingViews()

            val params = hashMapOf<String, Any>(TYPE_KEY_PRECISION_MATCH_FREQUENCY to FREQUENCY_TYPE_NORMAL)
            room?.let {
                NetworkManager.getInstance().getService(LinkPKApi::class.java)
                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 8, params)
                    .`as`(bindUntilDestroyView())
                    .subscribe({
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = FREQUENCY_TYPE_NORMAL
                        updateSettingViews()
                    }, {
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = originValue
                        updateSettingViews()
                        it.printStackTrace()
                    })
            }
        } else if (v == view?.findViewById<ConstraintLayout>(R.id.cl_frequency_low)) {
            // Low frequency; on success the value is written through LiveUtils.setPropertyValue
            // instead of assigning .value.
            if (LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value == FREQUENCY_TYPE_LOW) {
                return
            }

            val originValue = LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value
            LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = FREQUENCY_TYPE_LOW
            updateSettingViews()

            val params = hashMapOf<String, Any>(TYPE_KEY_PRECISION_MATCH_FREQUENCY to FREQUENCY_TYPE_LOW)
            room?.let {
                NetworkManager.getInstance().getService(LinkPKApi::class.java)
                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 8, params)
                    .`as`(bindUntilDestroyView())
                    .subscribe({
                        LiveUtils.setPropertyValue(LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY, "LivePluginProperties.ANC\u2026PRECISION_MATCH_FREQUENCY", FREQUENCY_TYPE_LOW)
                        updateSettingViews()
                    }, {
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = originValue
                        updateSettingViews()
                        it.printStackTrace()
                    })
            }
        } else if (v == view?.findViewById<ConstraintLayout>(R.id.cl_frequency_high)) {
            // High frequency follows the low-frequency branch, including the success write through
            // LiveUtils.setPropertyValue.
            if (LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value == FREQUENCY_TYPE_HIGH) {
                return
            }

            val originValue = LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value
            LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = FREQUENCY_TYPE_HIGH
            updateSettingViews()

            val params = hashMapOf<String, Any>(TYPE_KEY_PRECISION_MATCH_FREQUENCY to FREQUENCY_TYPE_HIGH)
            room?.let {
                NetworkManager.getInstance().getService(LinkPKApi::class.java)
                    .updateAnchorBattleSetting(it.id, it.owner.secUid, 8, params)
                    .`as`(bindUntilDestroyView())
                    .subscribe({
                        LiveUtils.setPropertyValue(LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY, "LivePluginProperties.ANC\u2026PRECISION_MATCH_FREQUENCY", FREQUENCY_TYPE_HIGH)
                        updateSettingViews()
                    }, {
                        LiveSettingKeys.ANCHOR_PRECISION_MATCH_FREQUENCY.value = originValue
                        updateSettingViews()
                        it.printStackTrace()
                    })
            }
        }

        // Logged for every click that was not an early return, except open-bells. The mappers read
        // values after the change was written, so the event reports the newly chosen option, not
        // the result of the request.
        if (v != view?.findViewById<TextView>(R.id.tv_open_bells)) {
            val params = HashMap<String, String>()
            params["sex"] = getGenderValue()
            params["frequency"] = getFrequencyValue()
            EventTracker.getInstance().track(EVENT_NAME_CLICK_PRECISION_MATCH_BANNER_EVENT, params, Room::class.java, EventParams::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
