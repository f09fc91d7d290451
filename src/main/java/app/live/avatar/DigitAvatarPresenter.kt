/*
 * Keeps the transform of a digital avatar in step with the room's link state. The init block
 * subscribes to two streams on the current RoomContext's evroNexState. Info changes re-check the
 * scene and the digit id list, then pick a transform for the host or the guest. Mode changes go
 * straight to refreshGuestPosition. Both subscriptions are held in disposables, so clearing that
 * container is what stops them; with no current room or state, nothing is subscribed.
 */
package app.live.avatar

import app.lifecycle.room.RoomContext
import app.live.sdk.core.room.link.utils.LinkListUtils
import app.logging.LogUtils
import live.digitavatar.AvatarType
import app.live.ktv.linkutil.KtvLinkHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class DigitAvatarPresenter(
    val controller: EffectMsgController,
    val isHost: Boolean
) {

    /**
     * Seeded from the current scene at construction; together with digitIds, it is the last seen
     * state that each info change is compared against.
     */
    var sceneType: Int = KtvLinkHelper.getCurrentScene()
    /**
     * Starts null, so the first info change that carries a non-null list always counts as a
     * change.
     */
    var digitIds: List<Int>? = null

    val disposables = CompositeDisposable()

    init {
        RoomContext.current()
            ?.evroNexState()?.value
            ?.infoChanges()
            ?.subscribe(Consumer {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            it
                        ), this, changeQuickRedirect, false, 16531
                    ).isSupported
                ) {
                    return@Consumer
                }

                val newSceneType: Int = KtvLinkHelper.getCurrentScene()
                val newDigitIds = it.digitIds

                // The list comparison is structural, so a new list with the same ids in the same
                // order does not trigger an update, while a switch between null and an empty list
                // does.
                if (sceneType != newSceneType || digitIds != newDigitIds) {
                    LogUtils.error(
                        "KtvDigitAvatar",
                        "video talk scene change: " + sceneType + " -> " + newSceneType
                    )
                    // These fields are updated before the branch below, because the host case
                    // reads sceneType and digitIds from them.
                    sceneType = newSceneType
                    digitIds = newDigitIds

                    if (isHost) {
                        // Transforms are only pushed while the view model reports DIGIT_AVATAR; a
                        // missing view model counts as not a digit avatar.
                        if (AvatarViewModel.getInstance()?.avatarType?.value == AvatarType.DIGIT_AVATAR) {
                            // Host: any scene other than 8 gets (0, 90, 0, 2.1f). In scene 8 the
                            // result depends on LinkListUtils: sing or chorus mode gives (0, 92,
                            // 0, 3.0f), and anything else gives (0, 0, 0, 1.0f).
                            if (sceneType != 8) {
                                controller.updateAvatarTransform(0, 90, 0, 2.1f)
                            } else {
                                if (LinkListUtils.isSingMode(digitIds) ||
                                    LinkListUtils.isChorusMode(digitIds)
                                ) {
                                    controller.updateAvatarTransform(0, 92, 0, 3.0f)
                                } else {
                                    controller.updateAvatarTransform(0, 0, 0, 1.0f)
                                }
                            }
                        }
                    } else {
                        if (AvatarViewModel.getInstance()?.avatarType?.value == AvatarType.DIGIT_AVATAR) {
                            // Guest: while the state is enabled, placement is handed to
                            // refreshGuestPosition; otherwise the fixed (0, 92, 0, 3.0f) transform
                            // is used.
                            if (RoomContext.current()?.evroNexState()?.value?.isEnabled() == true) {
                                refreshGuestPosition(RoomContext.current()?.evroNexState()?.value?.currentMode())
                            } else {
                                controller.updateAvatarTransform(0, 92, 0, 3.0f)
                            }
                        }
                    }
                }
            }, ThrowableConsumer.ignoredErrors)
            ?.let {
                disposables.add(it)
            }

        RoomContext.current()
            ?.evroNexState()?.value
            ?.modeChanges()
            ?.subscribe(Consumer {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            it
                        ), this, changeQuickRedirect, false, 16532
                    ).isSupported
                ) {
                    return@Consumer
                }
                // Mode changes skip the change check above and always re-run the guest placement;
                // on a host this returns at once.
                refreshGuestPosition(it)
            }, ThrowableConsumer.unhandledErrors)
            ?.let {
                disposables.add(it)
            }
    }

    /**
     * Reads digitIds fresh from the room state instead of from the field, and moves the avatar
     * only when that list contains 4. Otherwise, or on a host, the current transform is left as it
     * is.
     */
    fun refreshGuestPosition(digitId: Int?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    digitId
                ), this, changeQuickRedirect, false, 16539
            ).isSupported
        ) {
            return
        }

        if (isHost) {
            return
        }

        val digitIds = RoomContext.current()?.evroNexState()?.value?.currentInfo()?.digitIds

        if (digitIds?.contains(4) == true) {
            controller.updateAvatarTransform(0, 90, 0, 2.0f)
        }
    }

    // Error handler for the subscriptions above; errors are ignored.
    class ThrowableConsumer(val type: Int) : Consumer<Throwable> {
        override fun accept(e: Throwable?) {
            when (type) {
                0 -> {}
                1 -> {}
                else -> throw NullPointerException()
            }
        }

        companion object {
            @JvmField
            val ignoredErrors: ThrowableConsumer = ThrowableConsumer(0)

            @JvmField
            val unhandledErrors: ThrowableConsumer = ThrowableConsumer(1)
        }
    }

    /**
     * Passed to every PatchProxy.proxy call in this class; when the guard reports isSupported, the
     * method body is skipped.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
