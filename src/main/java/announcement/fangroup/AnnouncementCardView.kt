/*
 * A LinearLayout card that shows an announcement's subscribe button, subscriber count and a row of
 * subscriber avatars, styled by a light or dark ThemeInfo. The layout is inflated and the content
 * colour applied at construction. After that, callers must set info before calling refresh or
 * toggleSubscription. toggleSubscription sends the opposite of the current state on an IO thread
 * and passes the result, on the main thread, to SubscribeConsumer with this card or to
 * ErrorToastConsumer. Detaching from the window disposes every request that is still pending.
 */
package announcement.fangroup

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.util.ResUtil
import app.common.image.ImageLoader
import app.ui.util.DisplayUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.announce.AnnouncementDynamicInfo
import com.bytedance.common.utility.collection.CollectionUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.ttlive_view_audience_announcement_dynamic.view.*

class AnnouncementCardView
    (ctx: Context,
     val whiteTheme: Boolean,
     val secUid: String,
     val requestPage: String,
     val anchorId: String) : LinearLayout(ctx) {

    // lateinit, so refresh or toggleSubscription throws UninitializedPropertyAccessException if
    // this has not been assigned first.
    lateinit var info: AnnouncementDynamicInfo
    // Holds only the disposable from the latest toggle; earlier ones are still reachable through
    // pendingSubscriptions.
    private var subscription: Disposable? = null
    // clear() disposes the tracked requests but leaves the container usable, so toggles made after
    // the card is reattached are still tracked.
    private val pendingSubscriptions = CompositeDisposable()
    // Lazy, but first read in init, so the colours and drawables are resolved when the card is
    // constructed.
    private val themeInfo: ThemeInfo by lazy {
        if (whiteTheme) {
            // Arguments are positional and follow ThemeInfo's parameter order, so reordering those
            // parameters would silently swap colours here. Note that the light theme's subscribe
            // text uses the dark primary colour.
            ThemeInfo(ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary),
                    ResUtil.getColor(R.color.garvinia_douyin_light_TextTertiary),
                    ResUtil.getColor(R.color.garvinia_hs_s20),
                    R.drawable.garvinia_dynamic_ic_more_light,
                    ResUtil.getColor(R.color.garvinia_douyin_light_TextTertiary),
                    ResUtil.getColor(R.color.garvinia_douyin_light_TextQuaternary2),
                    ResUtil.getColor(R.color.garvinia_douyin_light_TextSecondary),
                    ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_subscribed),
                    ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_unsubscribed),
                    ResUtil.getDrawable(R.drawable.garvinia_ic_announcement_unlike),
                    ResUtil.getDrawable(R.drawable.garvinia_ic_announcement_like),
                    ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
                    ResUtil.getColor(R.color.garvinia_douyin_light_TextPrimary))
        } else {
            // The dark theme uses every default value declared on ThemeInfo.
            ThemeInfo()
        }
    }

    init {
        // Inflating with this as the root attaches the children directly to the card, so the
        // synthetic view properties used below resolve only after this call.
        LayoutInflater.from(this.context).inflate(R.layout.garvinia_view_audience_announcement_dynamic, this)
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams = params
        orientation = LinearLayout.VERTICAL
        // Only the content colour is set here; refresh applies every other theme value.
        mTvAnnouncementCardContent.setTextColor(themeInfo.contentTextColor)
    }

    fun toggleSubscription() {
        val service = GarviNiaSDKContext.getLiveService().announcementService()
        // Requests the inverse of info.isSubscribed; info itself is not changed here. The work
        // runs on Schedulers.io and the result arrives on the main thread so the consumer can
        // update views.
        subscription = service.subscribeAnnouncement(secUid, !info.isSubscribed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SubscribeConsumer(this), ErrorToastConsumer)
                .also { pendingSubscriptions.add(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing drops a pending result so the consumer does not touch the card after it leaves
        // the window; every toggle's disposable is tracked, so all pending requests are dropped.
        subscription?.dispose()
        // Disposes every tracked toggle, including the one already disposed through subscription.
        pendingSubscriptions.clear()
    }

    fun refresh() {
        // Not yet subscribed uses the "subscribe" values, and subscribed uses the "unsubscribe"
        // values.
        if (!info.isSubscribed) {
            mIvAnnouncementCardLikeBtn.setCompoundDrawablesWithIntrinsicBounds(themeInfo.subscribeIconDrawable, null, null, null)
            mIvAnnouncementCardLikeBtn.text = "想看"
            mIvAnnouncementCardLikeBtn.setTextColor(themeInfo.subscribeTextColor)
            mIvAnnouncementCardLikeBtn.background = themeInfo.subscribeBgDrawable
        } else {
            mIvAnnouncementCardLikeBtn.setCompoundDrawablesWithIntrinsicBounds(themeInfo.unsubscribeIconDrawable, null, null, null)
            mIvAnnouncementCardLikeBtn.text = "已想看"
            mIvAnnouncementCardLikeBtn.setTextColor(themeInfo.unsubscribeTextColor)
            mIvAnnouncementCardLikeBtn.background = themeInfo.unsubscribeBgDrawable
        }
        mTvAnnouncementCardSubscribeNumber.setTextColor(themeInfo.subscribeCountColor)
        // The label is built from subscribeCount, so a count of 12 shows "12人想看".
        mTvAnnouncementCardSubscribeNumber.text = "${info.subscribeCount}人想看"

        // With no subscribers to show, the whole avatar row is hidden, even if subscribeCount is
        // above 3.
        if (CollectionUtils.isEmpty(info.subscribeList)) {
            mLLAnnouncementCardSubscribeList.visibility = View.GONE
        } else {
            // Clears the previous avatars so that repeated refresh calls do not pile them up.
            mLLAnnouncementCardSubscribeList.removeAllViews()
            mLLAnnouncementCardSubscribeList.visibility = View.VISIBLE
            // Shows at most the first three subscribers, in list order.
            info.subscribeList.take(3).forEachIndexed { index, model ->
                val imageView = HSImageView(context)
                val itemSize = ResUtil.dpToPxInt(24F)
                val itemParams = LinearLayout.LayoutParams(itemSize, itemSize)
                if (index > 0) {
                    // Every avatar after the first overlaps the previous one by 6dp. Three 24dp
                    // avatars take 24 + 18 + 18 = 60dp.
                    itemParams.setMargins(-ResUtil.dpToPxInt(6F), 0, 0, 0)
                }
                ImageLoader.loadImage(imageView, model, R.drawable.garvinia_img_avatar_empty,
                        themeInfo.avatarBorderColor, DisplayUtils.dpToPx(context, 2F), null)
                mLLAnnouncementCardSubscribeList.addView(imageView, itemParams)
            }
            // Decided by subscribeCount, not by the list size. A count of 5 with three listed
            // avatars adds the "more" icon, for 24 + 18 × 3 = 78dp.
            if (info.subscribeCount > 3) {
                val imageView = HSImageView(context)
                val itemSize = ResUtil.dpToPxInt(24F)
                val itemParams = LinearLayout.LayoutParams(itemSize, itemSize)
                itemParams.setMargins(-ResUtil.dpToPxInt(6F), 0, 0, 0)
                // Shows a static theme resource instead of loading an image, so no border or
                // placeholder is applied.
                ImageLoader.showResourceHS(imageView, themeInfo.moreAvatarRes)
                mLLAnnouncementCardSubscribeList.addView(imageView, itemParams)
            }
        }
    }

    // "subscribe" values style the like button while not yet subscribed, "unsubscribe" values once subscribed
    class ThemeInfo(val primaryTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
                    val tertiaryTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary),
                    val avatarBorderColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_BGPrimary2),
                    val moreAvatarRes: Int = R.drawable.garvinia_dynamic_ic_more,
                    val subscribeCountColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextTertiary),
                    val quaternaryTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextQuaternary2),
                    val contentTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextSecondary),
                    val subscribeBgDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_light_announcement_subscribed),
                    val unsubscribeBgDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_bg_dark_announcement_unsubscribed),
                    val subscribeIconDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_ic_announcement_unlike),
                    val unsubscribeIconDrawable: Drawable = ResUtil.getDrawable(R.drawable.garvinia_ic_announcement_like),
                    val subscribeTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary),
                    val unsubscribeTextColor: Int = ResUtil.getColor(R.color.garvinia_douyin_dark_TextPrimary))

}
