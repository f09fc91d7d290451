/*
 * Routes an incoming object to one of eight binders, each built once per dispatcher from the same
 * context and data context, and returns the barrage item that binder builds. bind handles
 * non-official screen chat messages first, then chooses by runtime type. MessageInfo input is
 * further split by mute state, orientation, the official and show-head flags, emoji type and
 * isAdmin. Any other input yields null.
 */
package app.live.barrage.binder

import android.content.Context
import app.barrage.gift.GiftInfo
import app.barrage.gift.SendNormalBarrageEvent
import app.core.ServiceLocator
import app.danmaku.data.BarrageDataContext
import app.live.chatroom.proto.EmojiMessageItem
import app.live.chatroom.proto.MessageInfo
import app.live.message.BarrageMessageSource
import app.live.message.ScreenChatMessage
import barrage.render.BarrageItem
import com.bytedance.android.live.user.IUserService

/**
 * Dispatches received messages into different types of binders, and ultimately generate barrage items.
 * */
internal class BarrageBinderDispatcher(context: Context, widgetContext: BarrageDataContext) {

    private val normalBinder = TextBarrageBinder(context, widgetContext)

    private val adminBinder = AdminBarrageBinder(context, widgetContext)

    private val giftBinder = GiftBarrageBinder(context, widgetContext)

    private val followBinder = NormalBarrageBinder(context, widgetContext)

    private val enterBinder = PrivilegeBarrageBinder(context, widgetContext)

    private val commentBinder = CommentBarrageBinder(context, widgetContext)

    private val styleBinder = StyledBarrageBinder(context, widgetContext)

    private val emojiBinder = EmojiChatBarrageBinder(context, widgetContext)

    /**
     * Kept as a property so bind can read the mute and orientation state.
     */
    private val widgetContext = widgetContext

    fun bind(input: Any): BarrageItem? {
        // Official screen chat messages skip this branch and fall through to the type checks
        // below.
        if (input is ScreenChatMessage && !input.isOfficialComment) {
            // The sender id is compared with the current user id from the service locator to pick
            // between the two admin builders.
            return if (input.user?.id == ServiceLocator.getService(IUserService::class.java).user()
                        .getCurrentUserId()
                ) {
                adminBinder.buildAdminItemWithOrientation(input)
            } else {
                adminBinder.buildAdminItem(input)
            }
        }
        // The first matching type wins, so an input that implements several of these types takes
        // the earliest branch.
        return when (input) {
            is GiftInfo -> {
                giftBinder.buildItem(input)
            }

            is BarrageMessageSource -> {
                enterBinder.buildItem(input)
            }

            is SendNormalBarrageEvent -> {
                followBinder.buildItem(input)
            }

            is MessageInfo -> {
                // The `!!` throws if the mute state has no value yet.
                val enabled = widgetContext.isMuted().value!!
                // The env pair's first value wins; for example, if env is null and isPortrait is
                // true, portrait is true.
                val portrait = widgetContext.env.value?.first ?: widgetContext.isPortrait.value
                // A null portrait value goes to the else branch just like false.
                if (enabled && portrait == true) {
                    if (input.isAdmin) {
                        return commentBinder.buildSelfComment(input)
                    }
                    return commentBinder.buildOtherComment(input)
                } else {
                    // This check runs before the emoji check, so an official or show-head emoji
                    // message is built by the styled binder.
                    if (input.isOfficial || input.landscapeArea?.showHead == true) {
                        if (input.isAdmin) {
                            return styleBinder.buildSelfItem(input)
                        }
                        return styleBinder.buildItem(input)
                    }
                    if (input is EmojiMessageItem) {
                        return if (input.isAdmin) {
                            emojiBinder.buildSelfEmojiChat(input)
                        } else {
                            emojiBinder.buildOtherEmojiChat(input)
                        }
                    } else if (input.isAdmin) {
                        normalBinder.buildSelfItem(input)
                    } else {
                        normalBinder.buildOtherItem(input)
                    }
                }
            }

            else -> null
        }
    }
}
