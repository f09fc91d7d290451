/*
 * Binds a gift-style chat card into a row that shows the sender's name, an avatar with an optional
 * border, the gift name, a combo count, a background and an optional gift picture and icon. The
 * bound CardBase is stored as a tag on the name view. The avatar and name listeners read it back
 * and pass it to clickHandler, and a check lambda compares it with the message being bound, so
 * delayed image loads can tell whether the row has since been rebound. getData turns gift, emoji
 * and ChatMessage4 messages into a GiftCardData with empty defaults, which bindData then applies
 * field by field. Each method first offers its call to PatchProxy and returns the proxied result
 * whenever that call reports support.
 */
package app.gift.chat.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.card.CardBase
import app.gift.message2.GiftInfo
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import app.live.message.BaseMessage
import app.live.message.ChatMessage4
import app.live.message.EmojiMessage
import app.live.message.GiftMessage
import app.common.util.ResUtil
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.core.ServiceLocator
import app.live.image.ImageLoader
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.interactivity.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Row holder for gift cards; all per-bind state lives in the view tag and the child views, so one
 * instance can be rebound many times.
 */
internal class GiftMessageHolder(itemView: View) : BaseHolder(itemView) {
    private val normalBgView: View
    private val descriptionText: TextView
    private val comboCountText: TextView
    private val comboBody: View
    private val avatarView: ImageView
    private val avatarBorderView: HSImageView
    private val userNameText: TextView
    private val userLabelView: HSImageView
    private val iconAnimationView: HSImageView
    private val descContainer: View
    /**
     * When this is null, clicks are ignored and long clicks report false, so the view treats them
     * as unconsumed.
     */
    var clickHandler: MessageClickHandler? = null



    /**
     * The tag on userNameText is the only record of which card this row shows; any tag that is not
     * a CardBase reads as null.
     */
    private val currentMessage: CardBase<*>?
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 69219
            )
            if (result.isSupported) return result.result as CardBase<*>?
            val tag = userNameText.getTag(R.id.garvinia_tag_abs_text_msg)
            return if (tag is CardBase<*>) tag else null
        }

    /**
     * This must run before any image load starts, because check compares against the value stored
     * here.
     */
    private fun setCurrentMessage(message: CardBase<*>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message), this, changeQuickRedirect, false, 69221
            ).isSupported
        ) return
        userNameText.setTag(R.id.garvinia_tag_abs_text_msg, message)
    }

    private val clickListener: View.OnClickListener = object :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(v), this, changeQuickRedirect, false, 69218
                ).isSupported
            ) return
            // The card is read at click time, so a row rebound after its listeners were attached
            // still reports the card it shows now.
            val dispatcher: MessageClickHandler = clickHandler ?: return
            dispatcher.dispatchInfoClick(currentMessage)
        }
    }

    private val longClickListener: View.OnLongClickListener =
        object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(v), this, changeQuickRedirect, false, 69220
                )
                if (result.isSupported) return result.result as Boolean
                val dispatcher: MessageClickHandler = clickHandler ?: return false
                return dispatcher.dispatchInfoLongClick(currentMessage)
            }
        }

    /**
     * Listeners are attached once here and read the current card through the tag, so rebinding
     * never has to replace them.
     */
    init {
        normalBgView = itemView.findViewById(R.id.normal_gift_bg_view)
        descriptionText = itemView.findViewById(R.id.gift_description_tv)
        iconAnimationView = itemView.findViewById(R.id.gift_icon_animation_view)
        comboCountText = itemView.findViewById(R.id.combo_count)
        comboBody = itemView.findViewById(R.id.combo_body)
        avatarView = itemView.findViewById(R.id.user_avatar_iv)
        avatarBorderView = itemView.findViewById(R.id.iv_avatar_border)
        userNameText = itemView.findViewById(R.id.user_name_tv)
        userLabelView = itemView.findViewById(R.id.user_label_iv)
        descContainer = itemView.findViewById(R.id.desc_container)
        avatarView.setOnClickListener(clickListener)
        avatarView.setOnLongClickListener(longClickListener)
        userNameText.setOnClickListener(clickListener)
        userNameText.setOnLongClickListener(longClickListener)
    }

    override fun bindData(message: CardBase<*>?, position: Int, config: TextConfig?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(message, position, config), this, changeQuickRedirect, false, 69223
            ).isSupported
        ) return
        // The tag is written first so that check and the click listeners see the new card before
        // any field of the row changes.
        setCurrentMessage(message)
        // true while this holder still shows the message being bound
        val check: () -> Boolean = check@{
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 69217
            )
            if (result.isSupported) return@check result.result as Boolean
            // The comparison uses equals. If row is bound to A and then rebound to B before A's
            // avatar arrives, the tag holds B, check returns false and A's image can be dropped.
            message == currentMessage
        }
        // A null card, a null inner message or an unsupported message type all yield the empty
        // GiftCardData: blank name, no combo, no background, the placeholder avatar and all
        // optional images hidden.
        val data: GiftCardData = getData(message?.message)
        userNameText.setText(data.senderName)
        // When the gift id is not found, giftName is empty and only the prefix text appears.
        descriptionText.setText(
            ResUtil.getFormattedString(
                R.string.garvinia_hiboard_gift_prefix,
                data.giftName
            )
        )
        // A count of 0 or below hides the combo block; ChatMessage4 always sets 0, so its rows
        // never show a combo.
        if (data.comboCount > 0) {
            comboBody.setVisibilityVisible()
            comboCountText.setText(data.comboCount.toString())
        } else {
            comboBody.setVisibilityGone()
        }
        // 0 stands for no resource. The background is cleared in that case so a recycled row does
        // not keep the previous card's background.
        if (data.giftBackgroundRes > 0) {
            normalBgView.setBackgroundResource(data.giftBackgroundRes)
        } else {
            normalBgView.setBackground(null)
        }
        val avatarModel: ImageModel? = data.avatarModel
        if (avatarModel != null) {
            // circular avatar load, guarded by the image extension file's patch hook
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(avatarView, avatarModel, check),
                    null,
                    app.gift.chat.view.changeQuickRedirect,
                    true,
                    69234
                ).isSupported
            ) {
                // When no ImageLoader is registered, no image is requested for the avatar.
                val imageLoader: ImageLoader? = ServiceLocator.getService(
                    ImageLoader::class.java
                )
                imageLoader?.loadLegacyImage(avatarModel, BitmapImageSetter(avatarView, check))
            }
        } else {
            // The placeholder is set right away, with no loader and no check.
            avatarView.setImageResource(R.drawable.garvinia_img_avatar_empty)
        }
        // Each optional image follows one pattern: when present it is made visible and loaded with
        // check, otherwise it is set to GONE so it takes no space.
        if (null != data.borderModel) {
            avatarBorderView.setVisibilityVisible()
            avatarBorderView.loadImage(data.borderModel, check)
        } else {
            avatarBorderView.setVisibilityGone()
        }
        // The gift picture also decides the width of the description container: BG_WIDTH_WIDE
        // (134dp) when it is shown, BG_WIDTH_NARROW (86dp) when it is not.
        if (null != data.giftPicture) {
            userLabelView.setVisibilityVisible()
            userLabelView.loadImage(data.giftPicture, check)
            descContainer.getLayoutParams().width = BG_WIDTH_WIDE
        } else {
            userLabelView.setVisibilityGone()
            descContainer.getLayoutParams().width = BG_WIDTH_NARROW
        }
        if (null != data.giftIcon) {
            iconAnimationView.setVisibilityVisible()
            iconAnimationView.loadImage(data.giftIcon, check)
        } else {
            iconAnimationView.setVisibilityGone()
        }
    }

    /**
     * Holds everything bindData needs, with absent values given as empty strings, nulls or 0, so
     * bindData handles every message type the same way.
     */
    class GiftCardData {
        val senderName: String
        val avatarModel: ImageModel?
        val borderModel: ImageModel?
        val giftName: String
        val giftIcon: ImageModel?
        val giftPicture: ImageModel?
        val comboCount: Int
        val giftBackgroundRes: Int

        /**
         * Used when the message is missing or of a type that getData does not handle.
         */
        constructor() {
            giftName = ""
            giftIcon = null
            comboCount = 0
            giftBackgroundRes = 0
            avatarModel = null
            borderModel = null
            giftPicture = null
            senderName = ""
        }

        /**
         * The gift is looked up by giftId through IGiftService. When nothing is found, giftName
         * falls back to "" and giftIcon to null, while the sender fields still come from
         * message.user.
         */
        constructor(message: GiftMessage) {
            val info: GiftInfo? = ServiceLocator.getService(
                IGiftService::class.java
            ).findGiftById(message.giftId)
            val user: User? = message.user
            this.giftName = info?.giftName ?: ""
            this.giftIcon = if (info == null) null else info.giftImage
            this.comboCount = message.comboCount
            this.giftBackgroundRes =
                message.backgroundResId
            this.avatarModel = if (user == null) null else user.getAvatarThumb()
            this.borderModel = user?.getBorder()?.icon
            // The picture comes from publicAreaCommon and is null when that block is missing.
            this.giftPicture = message.publicAreaCommon?.image
            this.senderName = user?.getNickName() ?: ""
        }

        /**
         * For emoji messages, count acts as the combo count and message.icon supplies the picture.
         */
        constructor(message: EmojiMessage) {
            val info: GiftInfo? = ServiceLocator.getService(
                IGiftService::class.java
            ).findGiftById(message.giftId)
            val user: User? = message.user
            this.giftName = info?.giftName ?: ""
            this.giftIcon = if (info == null) null else info.giftImage
            this.comboCount = message.count
            this.giftBackgroundRes =
                message.backgroundResId
            this.avatarModel = if (user == null) null else user.getAvatarThumb()
            this.borderModel = user?.getBorder()?.icon
            this.giftPicture = message.icon
            this.senderName = user?.getNickName() ?: ""
        }

        /**
         * For this type, the gift is looked up by sourceId, the combo count is always 0 and the
         * picture comes from iconWrapper.
         */
        constructor(message: ChatMessage4) {
            val info: GiftInfo? = ServiceLocator.getService(
                IGiftService::class.java
            ).findGiftById(message.sourceId)
            val user: User? = message.user
            this.giftName = info?.giftName ?: ""
            this.giftIcon = if (info == null) null else info.giftImage
            this.comboCount = 0
            this.giftBackgroundRes =
                message.backgroundResId
            this.avatarModel = if (user == null) null else user.getAvatarThumb()
            this.borderModel = user?.getBorder()?.icon
            this.giftPicture = message.iconWrapper?.image
            this.senderName = user?.getNickName() ?: ""
        }
    }

    /**
     * The checks run in order and the first type that matches wins. Anything else, null included,
     * gets the empty constructor.
     */
    private fun getData(messageInfo: BaseMessage?): GiftCardData {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(messageInfo),
            this,
            changeQuickRedirect,
            false,
            69222
        )
        return if (result.isSupported) result.result as GiftCardData else if (messageInfo is GiftMessage) {
            GiftCardData(
                messageInfo as GiftMessage
            )
        } else if (messageInfo is EmojiMessage) {
            GiftCardData(
                messageInfo as EmojiMessage
            )
        } else if (messageInfo is ChatMessage4) {
            GiftCardData(
                messageInfo as ChatMessage4
            )
        } else GiftCardData()
    }

    /**
     * The two widths are converted from dp to pixels once, when the companion is initialized.
     * changeQuickRedirect is the hook that every PatchProxy call in this class consults.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val BG_WIDTH_WIDE: Int = ResUtil.dpToPxInt(134f)
        @JvmField
        val BG_WIDTH_NARROW: Int = ResUtil.dpToPxInt(86f)
    }
}
