/*
 * Shows and edits the anchor's interactive song-ordering settings (preset song count, free
 * ordering switch and perform way) backed by a shared AnchorOrderSongViewModel. onViewCreated
 * wires each row's click to a KtvLogger report plus a view model call, then observes
 * orderSongSetting and asks the view model to load it, so every delivered value is drawn by
 * bindSettings. Choosing a perform way goes through an ActionSheetDialog whose items call
 * setPerformWay, and the preset row opens AnchorPresetSongDialogFragment with the same view model.
 */
package app.ktv.anchor.songs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.model.InteractiveSongSettingDetail
import app.ktv.groupdialog.ActionSheetDialog
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import com.bytedance.android.livesdk.ktvimpl.R

class AnchorSettingDialogFragment : LyricsDialogFragment() {
    /**
     * Must be assigned before the view is created; every click handler and onViewCreated itself
     * read it, so reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AnchorOrderSongViewModel

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_dialog_anchor_interactive_song_setting
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.back).setOnClickListener {
            dismiss()
        }
        // Logs the click, hands the same view model to the preset dialog via moveToBack with this
        // fragment, then logs the page show tagged "audience_list".
        requireView().findViewById<ConstraintLayout>(R.id.go_preset_dialog).setOnClickListener {
            KtvLogger.reportPrivinixListSettingClick(viewModel.roomReportId, viewModel.enterFrom)
            AnchorPresetSongDialogFragment.FACTORY.create(viewModel).moveToBack(
                context,
                this@AnchorSettingDialogFragment
            )
            KtvLogger.reportPrivinixListPageShow(viewModel.roomReportId, viewModel.enterFrom, "audience_list")
        }
        requireView().findViewById<ConstraintLayout>(R.id.choose_perform_way).setOnClickListener {
            KtvLogger.reportPrivinixSettingWayClick(viewModel.roomReportId, viewModel.enterFrom)
            this@AnchorSettingDialogFragment.showPerformWayDialog()
        }
        // A click listener runs after the switch has toggled, so isChecked here is the new state
        // sent to setFreeOrderSongEnabled. A programmatic setChecked in bindSettings fires no
        // click, so redrawing never sends a request back.
        requireView().findViewById<Switch>(R.id.free_song_switch_btn).setOnClickListener {
            KtvLogger.reportPrivinixSettingAllowClick(viewModel.roomReportId, viewModel.enterFrom,
                requireView().findViewById<Switch>(R.id.free_song_switch_btn).isChecked)
            viewModel.setFreeOrderSongEnabled(requireView().findViewById<Switch>(R.id.free_song_switch_btn).isChecked);
        }
        // Registered before loadOrderSongSetting so the loaded value reaches bindSettings, and any
        // later value the view model posts redraws the views too.
        viewModel.orderSongSetting.observe(this, Observer { req ->
            bindSettings(req)
        })
        viewModel.loadOrderSongSetting()
    }

    override fun getFragmentTag(): String {
        return "AnchorSettingDialogFragment"
    }

    /**
     * A null value draws a default InteractiveSongSettingDetail instead of leaving the views
     * stale.
     */
    private fun bindSettings(settings: InteractiveSongSettingDetail?) {
        var settings = settings
        // Fall back to the default settings when none have been loaded
        if (settings == null) {
            settings = InteractiveSongSettingDetail()
        }

        requireView().findViewById<TextView>(R.id.preset_num).setText(settings.playListSongCount.toString())

        // Only writes the switch when it disagrees with the loaded value, so the user's toggle
        // stays until settings arrive that say otherwise.
        if (requireView().findViewById<Switch>(R.id.free_song_switch_btn).isChecked() != settings.canFreeOrderSong) {
            requireView().findViewById<Switch>(R.id.free_song_switch_btn).setChecked(settings.canFreeOrderSong)
        }
        // OFFICIAL and SELF map to their labels; any other perform way clears the text.
        when (settings.performWay) {
            InteractiveSongSettingDetail.PerformWay.OFFICIAL -> {
                requireView().findViewById<TextView>(R.id.way).setText(
                    ScreenUtils2.getString(R.string.garvinia_interactive_anchor_setting_dialog_perform_way_aweme)
                )
            }
            InteractiveSongSettingDetail.PerformWay.SELF -> {
                requireView().findViewById<TextView>(R.id.way).setText(
                    ScreenUtils2.getString(R.string.garvinia_interactive_anchor_setting_dialog_perform_way_self)
                )
            }
            else -> {
                requireView().findViewById<TextView>(R.id.way).setText("");
            }
        }
    }

    private fun showPerformWayDialog() {
        // Returns without showing anything if the fragment is no longer attached to a context.
        val context = context ?: return
        KtvLogger.reportSingPopupShow(viewModel.roomReportId, viewModel.enterFrom)
        // Each item dismisses the sheet, sets the perform way and logs its own tag. The "way"
        // label is not touched here; it changes only when orderSongSetting delivers a new value to
        // bindSettings.
        ActionSheetDialog.Builder(context)
            .addItem(
                R.string.garvinia_interactive_anchor_setting_dialog_perform_way_aweme_detail,
                { dialog: Dialog, _: View ->
                    dialog.dismiss()
                    viewModel.setPerformWay(InteractiveSongSettingDetail.PerformWay.OFFICIAL)
                    KtvLogger.reportSingPopupClick(
                        viewModel.roomReportId,
                        viewModel.enterFrom,
                        "privinix"
                    )
                })
            .addItem(R.string.garvinia_interactive_anchor_setting_dialog_perform_way_self,
                { dialog: Dialog, _: View ->
                    dialog.dismiss()
                    viewModel.setPerformWay(InteractiveSongSettingDetail.PerformWay.SELF)
                    KtvLogger.reportSingPopupClick(
                        viewModel.roomReportId,
                        viewModel.enterFrom,
                        "self"
                    )
                })
            .setCancelListener { dialog: Dialog, _: View ->
                dialog.dismiss()
                KtvLogger.reportSingPopupClick(
                    viewModel.roomReportId,
                    viewModel.enterFrom,
                    "cancel"
                )
            }
            .setDividerColor(
                ScreenUtils2.getColor3(R.color.garvinia_interactive_dialog_block_color)
            )
            .show()
    }

    companion object {
        /** Assigns viewModel before the fragment is shown, as onViewCreated reads it right away. */
        fun newInstance(viewModel: AnchorOrderSongViewModel): AnchorSettingDialogFragment {
            val fragment = AnchorSettingDialogFragment()
            fragment.viewModel = viewModel
            return fragment
        }
    }
}
