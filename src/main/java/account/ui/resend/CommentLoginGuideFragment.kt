package account.ui.resend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.ads.guide.CarplayLoginArgs
import carplay.login.qrcode.QrCodeLoginFragment
import com.ss.android.ugc.aweme.profile.api.UserManager

/**
 * The QR code login shown inside the comment panel: hosts the QR login page with the guide's title
 * and announcement, and asks its page to remove it once the user is signed in.
 */
class CommentLoginGuideFragment(private val args: CarplayLoginArgs) : Fragment() {
    @JvmField
    var loginGuideCallback: LoginGuideCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentByTag(QR_TAG) == null) {
            val qrFragment = QrCodeLoginFragment()
            qrFragment.arguments = Bundle().apply {
                putString("carplay_login_title", args.title)
                putSerializable("tts_type", args.ttsType)
                putInt("carplay_login_auto_close_delay", args.autoCloseDelay)
            }
            childFragmentManager.beginTransaction().add(view.id, qrFragment, QR_TAG).commit()
        }
    }

    /** Ends the guide once a sign-in succeeds, whether through the hosted QR page or elsewhere. */
    private val loginSuccessListener = UserManager.LoginSuccessListener {
        loginGuideCallback?.closeReplyFragment()
    }

    override fun onStart() {
        super.onStart()
        UserManager.inst().addOnUserLoginSuccessListener(loginSuccessListener)
    }

    override fun onStop() {
        UserManager.inst().removeOnUserLoginSuccessListener(loginSuccessListener)
        super.onStop()
    }

    private companion object {
        const val QR_TAG = "comment_login_guide_qr"
    }
}
