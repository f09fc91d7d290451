/*
 * Shows a dialog that asks the viewer to follow `user`, with that user's avatar, nickname and
 * prompt text, and follows them when the button is tapped. onCreateView finds the views,
 * onActivityCreated sizes the window, and onViewCreated fills the views and wires the button.
 * Callers set `user`, `listener` and `mDataCenter` before showing it. A tap starts the follow
 * request, dismisses the dialog once subscribed, writes the returned status into
 * `user.followInfo`, reports it to `listener`, and shows a toast on status 0.
 */
package g.a.a.a.b1.v5.z0.e.o0.f.dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.image.ImageLoader
import app.follow.FollowManager
import vs.comment.log.CommentLogger
import app.ui.util.debounceClick
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerImageView
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.functions.Consumer

/**
 * 关注引导弹层
 */
class FollowGuideDialog : DialogFragment() {

    lateinit var dialogBackground: View
    lateinit var mHeadImageView: RoundCornerImageView
    lateinit var mTitleView: TextView
    lateinit var mDescView: TextView
    lateinit var mFollowBtn: Button
    /**
     * Lateinit and never assigned in this class: it must be set before the follow button is
     * tapped, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mDataCenter: DataCenter
    /**
     * 关注的用户信息
     */
    var user: User? = null
    /**
     * 关注的监听器
     */
    var listener: FollowResultCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the dialog style resource.
        setStyle(STYLE_NO_TITLE, R.style.garvinia_danmu_follow_dialog)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.garvinia_dialog_vs_danmu_setting_follow, container, false)
        dialogBackground = contentView.findViewById(R.id.dialog_bg)
        mHeadImageView = contentView.findViewById(R.id.account_head_img)
        mTitleView = contentView.findViewById(R.id.account_name)
        mDescView = contentView.findViewById(R.id.follow_desc)
        mFollowBtn = contentView.findViewById(R.id.btn_follow)
        return contentView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
            val window = dialog.window
            if (window != null) {
                // Width is fixed at 280dp in pixels and height wraps content; this runs after the
                // dialog and its window exist.
                window.setLayout(ScreenUtils2.dpToPxInt(280f), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommentLogger.logVSVideoFollowGuidePopupShow()
        // Skips the avatar load when the fragment has no context.
        context?.let {
            ImageLoader.loadImage(mHeadImageView, user?.avatarMedium, R.drawable.garvinia_ic_withdraw_default_avatar, ContextCompat.getColor(it, R.color.white), ScreenUtils2.dpToPxInt(2f).toFloat(), null)
        }
        mTitleView.text = user?.nickName
        // If `user` or its nickname is null, StringBuilder.append writes the literal "null" into
        // the text.
        mDescView.text = StringBuilder().append("关注").append(user?.nickName).append("，解锁更多玩法").toString()
        mFollowBtn.setOnClickListener(debounceClick { _ ->
            user?.let {
                FollowManager.getInstance()
                    .follow(
                        activity as FragmentActivity, it.id, null, mDataCenter,
                        "comment_follow_guide", "audience_to_official_account", null
                    )
                    ?.doOnSubscribe(Consumer { _ -> dismiss() })
                    ?.subscribe(Consumer { followPair ->
                        user?.followInfo?.followStatus = followPair.followStatus.toLong()
                        // The listener gets the `followed` flag whether the follow succeeded or
                        // not; only status 0 also shows the failure toast.
                        listener?.onFollowResult(followPair.followed)
                        if (followPair.followStatus == 0) {
                            ToastUtils.showToast("关注失败")
                        }
                    }, FollowErrorHandler)
            }
        })
    }

    override fun onDestroyView() {
        // Only calls super; the lateinit view fields keep their references.
        super.onDestroyView()
    }
}
