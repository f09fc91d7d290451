/*
 * Shows a bottom-anchored dialog for cancelling a PK match. In onCreate it registers a link-invite
 * listener with the PK context, so that an accepted invite or an invite timeout closes the dialog,
 * and onDestroy unregisters that listener. After inflation, initView picks a title from the mode
 * and activity fields of LinkCrossRoomDataHolder and hands this fragment to the close, end and
 * cancel click listeners. onActivityCreated then reshapes the dialog window. Every override first
 * calls PatchProxy and, when the call is reported as supported, returns early or returns the
 * proxy's result instead of running its own body.
 */
package app.live.sytato.pk.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import app.sytato.queue.LinkInviteAdapter
import g.a.a.b.a.r.callback.PkControlService
import live.base.robust.link.LinkCrossRoomDataHolder

class PkCancelMatchDialog2 : CommonDialogFragment() {

  var room: Room? =
    ServiceManager.getService(IRoomService::class.java).currentRoom

  /**
   * Resolved once when the fragment is constructed. It is null when the provider has no instance,
   * and in that case the listener is never registered and the ?. calls below do nothing.
   */
  val matchManager = PkControlService.provider.getInstance()?.pkContext

  /**
   * Both callbacks close the dialog through dialog?.dismiss(), so a callback that arrives after
   * the dialog is gone has no effect.
   */
  val matchListener = object : LinkInviteAdapter() {
    override fun onSecUserInvite(
      type: Int,
      authorId: Long,
      musicStartPosition: Long,
      secToUserId: String,
      musicName: Int,
      musicStartTime2: Long
    ) {
      if (PatchProxy.proxy(
          arrayOf(
            Integer.valueOf(
              type
            ), java.lang.Long.valueOf(authorId),
            java.lang.Long.valueOf(musicStartPosition),
            secToUserId,
            Integer.valueOf(musicName),
            java.lang.Long.valueOf(musicStartTime2)
          ), this,
          changeQuickRedirect, false, 13878
        ).isSupported
      ) {
        return
      }
      dialog?.dismiss()
    }

    override fun onInviteTimeout(type: Int, error: Throwable?, link_mic_id: Long) {
      if (PatchProxy.proxy(
          arrayOf(
            Integer.valueOf(
              type
            ), error, java.lang.Long.valueOf(link_mic_id)
          ), this, changeQuickRedirect,
          false, 13877
        ).isSupported
      ) {
        return
      }
      dialog?.dismiss()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 13886)
        .isSupported
    ) {
      return
    }
    super.onCreate(savedInstanceState)
    setStyle(1, R.style.garvinia_live_interact_dialog)
    // This registration is paired with the removal in onDestroy. Until that removal, the listener
    // keeps a reference to this fragment through the PK context.
    matchManager?.addListener(matchListener)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val proxy = PatchProxy.proxy(
      arrayOf(inflater, container, savedInstanceState), this,
      changeQuickRedirect, false, 13888
    )
    // When the proxy is supported, its result is cast to View, so it must be a non-null View or
    // the cast throws.
    return if (proxy.isSupported) {
      proxy.result as View
    } else inflater.inflate(
      R.layout.garvinia_dialog_pk_cancel_match,
      container, false
    )
  }

  override fun onDestroyView() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13894).isSupported) {
      return
    }
    super.onDestroyView()
  }

  override fun onDestroy() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13891).isSupported) {
      return
    }
    super.onDestroy()
    // The listener is removed only after super.onDestroy, so an invite callback can still reach
    // dismiss up to this point.
    matchManager?.removeListener(matchListener)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(
        arrayOf(
          view,
          savedInstanceState
        ), this, changeQuickRedirect, false, 13887
      ).isSupported
    ) {
      return
    }
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  private fun initView() {
    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13883).isSupported) {
      return
    }

    // mode 0 is the invite mode, any other mode is random matching
    if (LinkCrossRoomDataHolder.getInstance().mode != 0) {
      requireView().findViewById<TextView>(R.id.title).setText(R.string.garvinia_pk_cancel_random_title)
    } else {
      val activityName = LinkCrossRoomDataHolder.getInstance().activityNameText
      val isActivityPk = LinkCrossRoomDataHolder.getInstance().isActivityPk
      // The activity-styled title is used only in invite mode, when isActivityPk is true and the
      // name is non-null. In every other case the plain invite title is shown.
      if (!isActivityPk || activityName == null) {
        requireView().findViewById<TextView>(R.id.title)
          .setText(R.string.garvinia_pk_cancel_invite_title)
      } else {
        requireView().findViewById<TextView>(R.id.title)
          .setText(getActivityPkCancelSpannableString(SpannableString(activityName)))
      }
    }
    requireView().findViewById<ImageView>(R.id.garvinia_close_icon)
      .setOnClickListener(DismissClickListener2(this))
    requireView().findViewById<Button>(R.id.garvinia_end)
      .setOnClickListener(
        EndPkClickListener(this)
      )
    requireView().findViewById<Button>(R.id.garvinia_cancel)
      .setOnClickListener(
        CancelPkClickListener(this)
      )
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    if (PatchProxy.proxy(
        arrayOf(savedInstanceState),
        this, changeQuickRedirect, false, 13893
      ).isSupported
    ) {
      return
    }
    super.onActivityCreated(savedInstanceState)
    // dialog!! assumes the dialog has already been created by this point and throws if it has not.
    val win = dialog!!.window
    if (win != null) {
      val decor = win.decorView
      // Clearing the decor padding lets the content span the full width. With MATCH_PARENT width,
      // wrapped height, bottom gravity and a transparent background, only the inflated layout is
      // visible as a bottom sheet. ADJUST_NOTHING stops the window from resizing when the keyboard
      // shows.
      decor.setPadding(0, 0, 0, 0)
      win.setLayout(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT
      )
      win.setGravity(Gravity.BOTTOM)
      win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val proxy = PatchProxy.proxy(
      arrayOf(savedInstanceState),
      this, changeQuickRedirect, false, 13892
    )
    if (proxy.isSupported) {
      return proxy.result as Dialog
    }
    val dialog = super.onCreateDialog(savedInstanceState)
    // Touching outside the dialog cancels it, and that route runs through onCancel, which hides
    // the keyboard first.
    dialog.setCanceledOnTouchOutside(true)
    return dialog
  }

  override fun onCancel(dialog: DialogInterface) {
    // The keyboard is hidden before super.onCancel, while the dialog and its focused view are
    // still available.
    hideKeyboard(this)
    super.onCancel(dialog)
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun hideKeyboard(dialogFragment: PkCancelMatchDialog2) {
      if (PatchProxy.proxy(
          arrayOf(dialogFragment),
          null, changeQuickRedirect, true, 13895
        ).isSupported
      ) {
        return
      }
      // This second check passes the fragment instance and a different id, so a patch can
      // intercept either the static call or the instance-level one.
      if (PatchProxy.proxy(arrayOf(), dialogFragment, changeQuickRedirect, false, 13884).isSupported) {
        return
      }
      val dialog = dialogFragment.dialog
      val context = dialogFragment.context
      if (dialog == null || context == null) {
        return
      }
      // The keyboard is hidden only if some view in the dialog holds focus and the input method is
      // active. The focused view's window token is the one used for hiding.
      val focus = dialog.currentFocus
      if (focus != null) {
        val imm =
          context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null && imm.isActive) {
          imm.hideSoftInputFromWindow(focus.windowToken, 0)
        }
      }
    }
  }

  /**
   * Builds the text as before + activityName + after and colours only the two fixed parts, so the
   * activity name keeps any spans it already carries.
   */
  private fun getActivityPkCancelSpannableString(activityName: Spannable): SpannableStringBuilder {
    val proxy = PatchProxy.proxy(
      arrayOf(activityName),
      this, changeQuickRedirect, false, 13889
    )
    if (proxy.isSupported) {
      return proxy.result as SpannableStringBuilder
    }
    val before = SpannableString(
      ScreenUtils2.getString(
        R.string.garvinia_pk_cancel_invite_title_activity_dynamic_before
      )
    )
    val after =
      SpannableString(
        ScreenUtils2.getString(R.string.garvinia_pk_cancel_invite_title_activity_dynamic_after)
      )
    val stringBuilder = SpannableStringBuilder(before)
    stringBuilder.append(activityName)
    stringBuilder.append(after)
    val spanColor = ForegroundColorSpan(
      ScreenUtils2.getColor3(R.color.garvinia_std_text_black_1)
    )
    val flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    // For example, if before has length 3, the name has length 5 and after has length 4, the spans
    // cover [0,3) and [8,12). The exclusive-exclusive flag keeps text inserted at a span's edges
    // out of that span.
    stringBuilder.setSpan(spanColor, 0, before.length, flag)

    val secColor = ForegroundColorSpan(
      ScreenUtils2.getColor3(R.color.garvinia_std_text_black_1)
    )
    stringBuilder.setSpan(
      secColor,
      before.length + activityName.length,
      before.length + activityName.length + after.length,
      flag
    )
    return stringBuilder
  }

}
