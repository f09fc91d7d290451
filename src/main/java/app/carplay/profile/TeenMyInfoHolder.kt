/*
 * Provides the profile header for the teen profile page. bindViews inflates the given layout into
 * a ViewStub, positions it with a 20dp start margin and a 10dp top margin, and caches the avatar,
 * nickname and age views. The setters then fill those cached views, so they have no visible effect
 * until bindViews has found the stub. validateUser wires the age tag to open the teen profile
 * editor, and the other ProfileUserBase callbacks are left empty.
 */
package app.carplay.profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import app.feed.types.ImageLoader
import app.feed.util.DisplayUtils
import app.teen.mode3.TeenModeManagerHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.teen.profile.edit.view.TeenProfileEditActivity

class TeenMyInfoHolder(
    private val stubId: Int,
    private val layoutRes: Int,
) :
    ProfileUserBase() {
    /**
     * The views stay null until bindViews finds the stub. The nickname and age setters use safe
     * calls, while headerImage is passed to ImageLoader unchanged.
     */
    var headerImage: RemoteImageView? = null
    var nicknameView: TextView? = null
    var ageTextView: TextView? = null
    override fun bindViews(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val context = view.context
        val viewStub = view.findViewById<ViewStub>(stubId)
        // A missing stub, as on a second bind after it has already been inflated and replaced,
        // leaves the cached views as they were.
        if (viewStub != null) {
            viewStub.layoutResource = layoutRes
            val _view = viewStub.inflate()
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // dpToPx results are truncated to whole pixels by toInt.
            params.marginStart = DisplayUtils.dpToPx(20f).toInt()
            params.topMargin = DisplayUtils.dpToPx(10f).toInt()
            _view.layoutParams = params
            initView(_view)
        }
    }

    private fun initView(view: View) {
        headerImage = view.findViewById(R.id.car_play_header_image)
        nicknameView = view.findViewById(R.id.car_play_nickname)
        ageTextView = view.findViewById(R.id.teen_mine_age_tag)
    }

    override fun setHeaderImage(avatar: UrlModel?) {
        // A null avatar keeps the current image instead of clearing it.
        if (avatar != null) {
            ImageLoader.loadModel(headerImage, avatar)
        }
    }

    override fun setNickname(nickname: String?) {
        // A null or empty nickname leaves the existing text unchanged rather than blanking the
        // view.
        val textView = if (nickname.isNullOrEmpty()) null else nicknameView
        textView?.setText(nickname)
    }

    override fun validateUser(user: User) {
        // Runs only when the age view was found; each call sets the click listener again,
        // replacing the previous one.
        ageTextView?.apply {
            TeenModeManagerHolder.setUpAgeTag(this, user)
            setOnClickListener {
                // 跳转到编辑资料页
                TeenProfileEditActivity.start(it.context)
            }
        }
    }

    /**
     * Login failures are ignored here, and neither onSuccess nor onCancelled is invoked.
     */
    override fun onLoginFailed(
        e: Exception,
        onSuccess: () -> Unit,
        onCancelled: () -> Unit,
    ) {
    }

    override fun updateAweme(awemeId: String?) {

    }

    override fun onLoadStarted() {

    }

    override fun onLoadFinished() {

    }

    override fun onPageChanged(page: Int, pageCount: Int) {

    }

    override fun onFollowStatusUpdated(targetUserId: String, success: Boolean, user: User) {

    }

    override fun onRefreshStarted() {

    }

    override fun onRefreshFinished() {

    }

    override fun onUsernameUpdated(username: String, rate: Long) {

    }

    override fun updateProgress(offset: Int, total: Int) {

    }

    override fun updateHeight(height: Long) {

    }

    override fun onUserRefreshed(user: User?) {

    }

    override fun onSecUidChanged(secUid: String?) {

    }

    override fun onBlockStatusUpdated(targetUserId: String, success: Boolean, user: User) {
    }

    override fun onErrorCode(code: Int) {
    }

    override fun onVideoBlockStatusChanged(videoBlockStatus: Int) {

    }

    override fun onCommodityNameChanged(commodityName: String?) {

    }
    override fun onOriginDownChanged(isOriginDown: Int) {
    }

    override fun onImUidChanged(imUid: String?) {

    }
}
