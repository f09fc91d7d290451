/*
 * Lets the anchor pick one of three sing modes (single, BGM, multiple) by tapping either the text
 * or the icon of an option. onInit binds the views, hides the multiple option when the performance
 * check fails, then draws the selection from the current song index and keeps redrawing it as the
 * index changes. onClick maps the tapped view to index 1, 2 or 3. When that index differs from the
 * current one and passes the team fight check, it writes a pair to observeSongScore. The
 * highlighted option changes only when observeSongIndex later emits a new value.
 */
package com.bytedance.android.livesdk.ktvimpl.ktvroom.view.dialog.main

import android.view.View
import android.widget.TextView
import app.core.ServiceLocator
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.privinix.anchor.KtvAnchorContract
import app.privinix.anchor.KtvModeChecker
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvimpl.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class PriviNixModeSelectWidget(
  val viewModel: KtvAnchorContract?
) : LiveRecyclableWidget(), View.OnClickListener {
  /**
   * These stay null until onInit, and every use goes through a safe call, so a view missing from
   * the layout is just skipped.
   */
  private var multipleKtvText: TextView? = null
  private var singleKtvText: TextView? = null
  private var bgmText: TextView? = null

  private var multipleKtvIcon: View? = null
  private var singleKtvIcon: View? = null
  private var bgmIcon: View? = null
  private var divider: View? = null

  override fun getLayoutId() = R.layout.privinix_mode_select_widget

  override fun onInit(objects: Array<Any>?) {
    if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 78419).isSupported) {
      return
    }
    bgmText = contentView.findViewById(R.id.privinix_mode_bgm)
    singleKtvText = contentView.findViewById(R.id.privinix_mode_single_ktv)
    multipleKtvText =
      contentView.findViewById(R.id.privinix_mode_mutiple_ktv)
    multipleKtvIcon =
      contentView.findViewById(R.id.privinix_mode_multiple_ktv_ic)
    bgmIcon = contentView.findViewById(R.id.privinix_mode_bgm_ic)
    singleKtvIcon = contentView.findViewById(R.id.privinix_mode_single_ktv_ic)
    divider = contentView.findViewById(R.id.diver0)
    singleKtvText?.setOnClickListener(this)
    bgmText?.setOnClickListener(this)
    multipleKtvText?.setOnClickListener(this)
    multipleKtvIcon?.setOnClickListener(this)
    bgmIcon?.setOnClickListener(this)
    singleKtvIcon?.setOnClickListener(this)

    // Visibility is set in both branches, so the views always match the current result of the
    // check rather than an earlier one.
    if (!KtvModeChecker.isKtvPerformanceOk()) {
      multipleKtvText?.visibility = View.GONE
      multipleKtvIcon?.visibility = View.GONE
      divider?.visibility = View.GONE
    } else {
      multipleKtvText?.visibility = View.VISIBLE
      multipleKtvIcon?.visibility = View.VISIBLE
      divider?.visibility = View.VISIBLE
    }

    // Draws the current value at once, then observes with this widget as the lifecycle owner, so
    // later index changes redraw the selection.
    updateModeSelection(viewModel?.observeSongIndex()?.value)
    viewModel?.observeSongIndex()?.observe(this) {
      updateModeSelection(it)
    }
  }

  override fun onBind(objects: Array<Any>?) {

  }

  /**
   * Index 3 highlights multiple, 1 highlights single and 2 highlights BGM: that option gets the 90
   * colour and a selected icon, the other two get the 50 colour. A null index or any other value
   * leaves all views unchanged.
   */
  private fun updateModeSelection(it: Int?) {
    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 78418).isSupported) {
      return
    }
    if (null != it && it == 3) {
      multipleKtvText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_90))
      bgmText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))
      singleKtvText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))

      multipleKtvIcon?.isSelected = true
      bgmIcon?.isSelected = false
      singleKtvIcon?.isSelected = false
    } else if (null != it && it == 1) {
      multipleKtvText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))
      bgmText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))
      singleKtvText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_90))

      multipleKtvIcon?.isSelected = false
      bgmIcon?.isSelected = false
      singleKtvIcon?.isSelected = true
    } else if (null != it && it == 2) {
      multipleKtvText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))
      bgmText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_90))
      singleKtvText?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_50))

      multipleKtvIcon?.isSelected = false
      bgmIcon?.isSelected = true
      singleKtvIcon?.isSelected = false
    }
  }

  override fun onReleaseData() {}

  override fun onClick(v: View?) {
    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 78420).isSupported) {
      return
    }
    // An unknown id falls back to the current index. That value equals itself in the check below,
    // so nothing is written.
    val songIndex = when (v?.id) {
      R.id.privinix_mode_single_ktv, R.id.privinix_mode_single_ktv_ic -> 1
      R.id.privinix_mode_bgm, R.id.privinix_mode_bgm_ic -> 2
      R.id.privinix_mode_mutiple_ktv, R.id.privinix_mode_multiple_ktv_ic -> 3
      else -> viewModel?.observeSongIndex()?.value
    }
    if (null != songIndex) {
      // For example, with current index 1, tapping the BGM icon gives 2. Since 2 differs and only
      // 3 is checked for conflicts, the pair (2, "privinix_element") is posted.
      if (songIndex != viewModel?.observeSongIndex()?.value && checkTeamFightSwitch(songIndex)) {
        viewModel?.observeSongScore()?.value =
          Pair(songIndex, "privinix_element")
      }
    }
  }

  /**
   * Returns false only for index 3 while the team fight service exists and is enabled, after
   * showing a toast that formats the conflict message with the multiple mode name. Every other
   * case returns true.
   */
  private fun checkTeamFightSwitch(songIndex: Int?): Boolean {
    val result: PatchProxyResult =
      PatchProxy.proxy(arrayOf<Any?>(songIndex), this, changeQuickRedirect, false, 78421)
    if (result.isSupported) {
      return result.result as Boolean
    }
    // 团战冲突
    if (null != songIndex && songIndex == 3) {
      // The service is looked up on each check, so the result reflects the team fight state at the
      // moment of the tap.
      val interactService = ServiceLocator.getService(IInteractService::class.java)
      // 连麦
      val interactWidget = interactService.teamFightService()
      if (null != interactWidget && interactWidget.isEnabled()) {
        // show toast
        ToastUtils.showToast(
            ScreenUtils2.getFormattedString(
                R.string.garvinia_team_fight_conflict_other_play_type_open, ScreenUtils2.getString(
                R.string.garvinia_ktv_sing_mode_multiple_ktv
              )
            )
        )
        return false
      }
    }
    return true
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
