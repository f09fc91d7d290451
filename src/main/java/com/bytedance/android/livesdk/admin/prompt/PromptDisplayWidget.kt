/*
 * Shows a prompter message card inside a live widget and animates it in, out, or from one message
 * to the next as the shared PrompterDataContext changes its showing prompt. onCreate subscribes to
 * showingPrompt and sends each value to updatePrompt. updatePrompt compares the value with the
 * stored prompt to choose a transition, then calls showPrompt to fill the texts and start a timer.
 * When the timer fires, the context is asked for the next prompt, which feeds the subscription
 * again. onDestroy logs the prompter keys, then disposes the subscriptions and the timer.
 */
package com.bytedance.android.livesdk.admin.prompt

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.live.context.core.createHolder
import app.event3.findViewModel
import app.event3.share
import app.event.value.getOrNull
import app.common.util.createScaleAnimatorSet
import app.logging.LogUtils
import app.common.util.CoroutineUtils.createLazy
import live.admin.prompt.ui.PromptHeightAnimator
import live.admin.prompt.ui.PromptHideListener
import live.admin.prompt.ui.PromptRemoveListener
import live.admin.prompt.ui.PrompterDataContext
import live.admin.prompt.ui.PrompterMessageRegistrar
import app.live.message.PrompterMessage
import app.live.room.LiveRoomViewModel
import app.live.stats.EventTracker
import live.search.params.EventParams
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 展示提词器
 */
class PromptDisplayWidget : LiveWidget(), View.OnClickListener {

    /**
     * Pending advance for the current prompt; it is disposed before each new timer starts, so at
     * most one is waiting.
     */
    private var promptTimer: Disposable? = null

    /**
     * Last value given to updatePrompt, used to choose the transition; it is stored even when the
     * view is not valid.
     */
    private var prompt: PrompterMessage? = null
    private val disposables = CompositeDisposable()

    /**
     * The holder's second element goes into disposables; the first is shared under
     * "PrompterDataContext", the key onDestroy looks up with findViewModel.
     */
    private val promptDataContextLazy = createLazy {
        createHolder { PrompterDataContext() }.run {
            disposables.add(second)
            share(first, "PrompterDataContext")
        }
    }

    private val dataContext: PrompterDataContext
        get() = promptDataContextLazy.value

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_teleprompt

    fun clearContainerViews() {
        if (isViewValid) {
            containerView.removeAllViews()
        }
    }

    /**
     * 显示提词器
     */
    private fun showPrompt(promptMessage: PrompterMessage) {
        (contentView.findViewById<View>(R.id.tv_prompt_send_by) as TextView?)?.run {
            text = promptMessage.user.realNickName
            setOnClickListener(this@PromptDisplayWidget)
        }

        (contentView.findViewById<View>(R.id.tv_prompt_content) as TextView?)?.run {
            text = promptMessage.content
        }

        // A non-positive duration is changed on the message itself, so a duration of 0 becomes a
        // 10 second timer.
        if (promptMessage.duration <= 0) {
            promptMessage.duration = 10
            LogUtils.warn(
                "PromptDisplayWidget",
                "prompt duration <= 0, force changed to ${promptMessage.duration}"
            )
        }

        // Without this, swapping prompts quickly would let an old timer advance the queue a second
        // time.
        promptTimer?.dispose()
        promptTimer = Observable.timer(promptMessage.duration.toLong(), TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dataContext.showNextPromptQueue()
            }
    }

    private fun updatePrompt(newPrompt: PrompterMessage?) {
        LogUtils.info("PromptDisplayWidget", "prompt update: $prompt -> $newPrompt")
        val oldPrompt = prompt
        if (isViewValid) {
            // An empty container, for example after clearContainerViews, gets a freshly inflated
            // card before any transition uses contentView.
            if (containerView.childCount <= 0) {
                contentView = LayoutInflater.from(contentView.context)
                    .inflate(R.layout.garvinia_dialog_teleprompt, containerView, false).also {
                        containerView.addView(it)
                    }
            }
            // null to non-null runs the appear animation, non-null to null runs the hide
            // animation, and non-null to non-null swaps cards; null to null only stores the value.
            if (oldPrompt == null && newPrompt != null) {
                // 从无到有 执行显示动画
                contentView.scaleX = 0f
                contentView.scaleY = 0f
                contentView.visibility = View.VISIBLE
                createScaleAnimatorSet(contentView, 1f).apply {
                    duration = 250L
                    start()
                }
                showPrompt(newPrompt)
            } else if (oldPrompt != null && newPrompt == null) {
                // 从有到无 执行隐藏动画
                contentView.scaleX = 1f
                contentView.scaleY = 1f
                createScaleAnimatorSet(contentView, 0f).apply {
                    duration = 250L
                    addListener(PromptHideListener(this@PromptDisplayWidget))
                    start()
                }
            } else if (oldPrompt != null && newPrompt != null) {
                // 切换内容 执行特殊动画
                val oldView = contentView
                // The old text height is read before the new card is added, so the height animator
                // can start from it.
                val oldHeight = oldView.findViewById<View>(R.id.tv_prompt_content).height

                // The new card starts invisible and becomes contentView before showPrompt, so the
                // texts and click listener go to the new card.
                contentView = LayoutInflater.from(contentView.context)
                    .inflate(R.layout.garvinia_dialog_teleprompt, containerView, false).apply {
                        alpha = 0f
                        contentView = this
                        containerView.addView(this)
                    }

                showPrompt(newPrompt)

                // Posted so that it runs after the new card has been laid out.
                contentView.post(
                    // 新视图根据旧内容高度做过渡动画
                    PromptHeightAnimator(
                        this,
                        contentView,
                        oldHeight,
                        oldView
                    )
                )

                // 淡出动画
                oldView.animate()
                    .alpha(0f)
                    .setDuration(200L)
                    .setListener(PromptRemoveListener(this, oldView))
                    .start()
            }
        }
        prompt = newPrompt
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_prompt_send_by -> {
                // Reads the context's current prompt rather than the prompt field, so a click
                // during a transition still resolves a user.
                val user = dataContext.showingPrompt.value?.user
                if (user != null) {
                    UserProfileEvent(user).also {
                        dataCenter.put("cmd_show_user_profile", it)
                    }
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Sets prompt to null without animating, so the first non-null value takes the appear
        // path.
        updatePrompt(null)
        dataContext.showingPrompt.asObservable().subscribe {
            updatePrompt(it.getOrNull())
        }.also {
            disposables.add(it)
        }

        // Leaves the container empty, so the next update inflates a new card through the
        // childCount check.
        clearContainerViews()

        /**
         * 主播端注册提词器消息
         */
        dataContext.apply {
            LiveRoomViewModel.getOrCreate(dataCenter)?.let {
                // Prompter messages are observed only when the room reports the anchor flag as
                // true.
                if (it.isAnchor2?.value == true) {
                    it.getMessageManager().observe(PrompterMessageRegistrar(this))
                }
            }
        }
        /**
         * 提示框缩放原点
         */
        contentView.pivotX = containerView.width / 2f
        // Scaling pivots on the container's centre, using the container size as it is at onCreate.
        contentView.pivotY = containerView.height / 2f
    }

    override fun onDestroy() {
        super.onDestroy()

        (findViewModel("PrompterDataContext") as? PrompterDataContext)?.let {
            // One livesdk_valid_prompter event is sent per key, with parameters built from that
            // key's admin.
            it.prompterKeys?.forEach {
                EventTracker.getInstance().sendLog(
                    "livesdk_valid_prompter",
                    PrompterDataContext.buildPromptParams(it.admin),
                    Room::class.java, EventParams::class.java
                )
            }
        }

        // clear() disposes the holder and the subscription but leaves the composite usable; the
        // timer is disposed separately because it is not in the composite.
        disposables.clear()
        promptTimer?.dispose()
    }

    override fun onResume() {
        super.onResume()
    }
}
