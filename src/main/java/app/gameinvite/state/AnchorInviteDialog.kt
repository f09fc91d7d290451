package app.gameinvite.state

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.accessibility.widget.CommonDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The anchor's game-invite dialog (WGameInviteControlWidget opens it when the anchor taps the
 * invite bubble): it shows the invite's state as the view model reports it, and tells its
 * dismiss listener when it closes.
 */
class AnchorInviteDialog : CommonDialogFragment() {

    lateinit var dataCenter: DataCenter
    lateinit var viewModel: GameInviteViewModel
    var roomId: Long = 0
    var gameId: Long = 0
    var dismissListener: DialogInterface.OnDismissListener? = null
    private var stateDisposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            setText(R.string.garvinia_wgame_anchor_invite_title)
            setTextColor(Color.BLACK)
            textSize = 17f
            gravity = Gravity.CENTER
        })
        val stateView = TextView(context).apply {
            setTextColor(Color.DKGRAY)
            textSize = 14f
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
        }
        root.addView(stateView)
        root.addView(TextView(context).apply {
            setText(R.string.garvinia_wgame_anchor_invite_close)
            setTextColor(Color.BLACK)
            textSize = 15f
            gravity = Gravity.CENTER
            setOnClickListener { dismiss() }
        })
        stateDisposable = viewModel.stateSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { state -> stateView.setText(stateText(state)) }
        return root
    }

    private fun stateText(state: InviteState): Int = when (state) {
        is InviteState.CreatingState -> R.string.garvinia_wgame_anchor_invite_creating
        is InviteState.InvitingState -> R.string.garvinia_wgame_anchor_invite_inviting
        is InviteState.SwitchedState -> R.string.garvinia_wgame_anchor_invite_switched
        else -> R.string.garvinia_wgame_anchor_invite_idle
    }

    override fun onDestroyView() {
        stateDisposable?.dispose()
        stateDisposable = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            dataCenter: DataCenter,
            viewModel: GameInviteViewModel,
            roomId: Long,
            gameId: Long,
            dismissListener: DialogInterface.OnDismissListener
        ): AnchorInviteDialog = AnchorInviteDialog().apply {
            this.dataCenter = dataCenter
            this.viewModel = viewModel
            this.roomId = roomId
            this.gameId = gameId
            this.dismissListener = dismissListener
        }
    }
}
