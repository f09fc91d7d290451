/*
 * Shows a live stream inside a page element, with a Fresco poster image laid over the player, and
 * reports player state back to the page as custom events. playUrl remembers the url and starts the
 * stream without autoplay. Once the client hands back a lifecycle owner, it observes the event hub
 * and forwards each change through sendLynxEvent. The remembered url lets play and window
 * reattachment restart the stream, while detaching from the window releases the client and
 * onDetach also forgets the url. Every method skips its body when PatchProxy reports the call as
 * supported.
 */
package lynx.liveplayer

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bytedance.android.livesdkapi.roomplayer.IRoomEventHub
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder
import com.lynx.react.bridge.ReadableMap
import com.lynx.tasm.ui.image.FrescoImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import g.r.f.a.b.kLynxEventTypeCustomEvent
import g.r.f.o.r.d
import g.r.f.r.b
import live.room.core.LiveRoomConfig.LiveRoomConfigBuilder

class LivePlayerLynxView protected constructor() : d<LivePlayerContainer?>(null), View.OnAttachStateChangeListener {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Static, so every instance shares one controller builder, made lazily by the first
     * createView.
     */
    @JvmField
    var draweeBuilder: AbstractDraweeControllerBuilder<*, *, *, *>? = null
  }

  private var imageView: FrescoImageView? = null

  /**
   * Set only by playUrl for a non-empty url and cleared by onDetach.
   */
  private var url: String? = null

  override fun createView(context: Context): LivePlayerContainer {
    val result = PatchProxy.proxy(
        arrayOf<Any?>(context),
        this,
        changeQuickRedirect,
        false,
        111969
    )
    if (result.isSupported) {
      return result.result as LivePlayerContainer
    }

    if (draweeBuilder == null) {
      draweeBuilder = Fresco.newDraweeControllerBuilder()
    }

    imageView = FrescoImageView(context, draweeBuilder, null, null)

    val view = LivePlayerContainer(context)

    // This instance receives the container's window attach and detach callbacks, which restart or
    // release the stream.
    view.addOnAttachStateChangeListener(this)

    // Added after the inflated player with -1 (match parent) in both directions, so the image
    // fills the container and draws above the player.
    view.addView(imageView, ViewGroup.LayoutParams(-1, -1))

    return view
  }

  /**
   * The playing observer passes true, which hides the image. The default false path clears its
   * source and then sets its visibility.
   */
  private fun setPosterVisible(visible: Boolean = false) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(visible),
            this,
            changeQuickRedirect,
            false,
            111963
        ).isSupported
    ) {
      return
    }

    if (visible) {
      imageView?.setVisibility(View.GONE)
      return
    }
    imageView?.setSrc(null)
    // the poster stays visible only while a client exists and is not playing
    (imageView?.setVisibility(
        if (TextUtils.isEmpty(null) || view?.livePlayer?.client?.isPlaying() != false) View.GONE else View.VISIBLE
    ))
  }

  private fun sendLynxEvent(
    eventName: String,
    params: Map<String, Any?>? = null
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(eventName, params),
            this,
            changeQuickRedirect,
            false,
            111966
        ).isSupported
    ) {
      return
    }

    // Null params become an empty map, so every event carries one.
    val evt = b(sign, eventName, (params ?: LinkedHashMap()))

    val context = lynxContext

    val runtime = context?.m

    // Without a context or runtime the event is dropped silently.
    if (runtime != null) {
      runtime.a?.o(evt)

      runtime.a(
          kLynxEventTypeCustomEvent, evt
      )
    }
  }

  private fun playUrl(url: String?) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(url),
            this,
            changeQuickRedirect,
            false,
            111971
        ).isSupported
    ) {
      return
    }

    // A null or empty url returns before anything changes, so the previous url stays remembered.
    if (TextUtils.isEmpty(url)) return

    this.url = url

    var configBuilder = LiveRoomConfigBuilder()
    // Autoplay is turned off in the config handed to the client.
    configBuilder.isAutoPlay = false
    val lynxConfig = configBuilder
        .setData(url ?: "")
        .setResolution("")
        .build()

    // Without a client the url is still remembered but nothing streams. Each call registers a new
    // set of observers, tied to the lifecycle owner the stream callback supplies.
    view?.livePlayer?.client?.let { client ->
      client.stream(lynxConfig) stream@{ lifecycleOwner: LifecycleOwner ->
        val eventHub: IRoomEventHub? = view?.livePlayer?.client?.getEventHub()

        eventHub?.playing?.observe(lifecycleOwner, object : Observer<Boolean> {
          override fun onChanged(value: Boolean?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    111951
                ).isSupported
            ) {
              return
            }

            // A null or false value counts as a pause. Example: true sends play and hides the
            // poster, while false sends pause.
            if (value == true) {
              sendLynxEvent(eventName = "play")
              this@LivePlayerLynxView.setPosterVisible(true)
            } else {
              sendLynxEvent(eventName = "pause")
            }
          }
        })

        eventHub?.playResume?.observe(lifecycleOwner, object : Observer<Boolean> {
          override fun onChanged(value: Boolean?) {
            // 重新开始播放时为暂停状态下恢复播放时触发
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    111952
                ).isSupported
            ) {
              return
            }

            // The value is not checked, so every emission sends resume.
            sendLynxEvent(eventName = "resume")
          }
        })

        eventHub?.playComplete?.observe(lifecycleOwner, object : Observer<Boolean> {
          override fun onChanged(value: Boolean?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    111953
                ).isSupported
            ) {
              return
            }

            // Every emission sends ended, whatever the value.
            sendLynxEvent(eventName = "ended")
          }
        })

        eventHub?.playerMediaError?.observe(lifecycleOwner, object : Observer<String> {
          override fun onChanged(value: String?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    111954
                ).isSupported
            ) {
              return
            }

            // A null message is sent as an empty string under msg.
            sendLynxEvent("error", mapOf("msg" to (value ?: "")))
          }
        })

        eventHub?.seiUpdate?.observe(lifecycleOwner, object : Observer<String?> {
          override fun onChanged(value: String?) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    111955
                ).isSupported
            ) {
              return
            }

            // The SEI text goes out under sei, with null sent as an empty string.
            sendLynxEvent("sei", mapOf("sei" to (value ?: "")))
          }
        })
      }
    }
  }

  /** The page's "play": (re)starts the remembered url on the player. */
  fun play(params: ReadableMap?) {
    // Does nothing when no url is remembered, for example after onDetach.
    this.url?.let { playUrl(it) }
  }

  /** The page's "pause": pauses the player, keeping its stream. */
  fun pause(params: ReadableMap?) {
    view?.livePlayer?.client?.pause()
  }

  /** The page's "stop": stops the player; the url is kept so "play" can start it again. */
  fun stop(params: ReadableMap?) {
    view?.livePlayer?.client?.stop()
  }

  override fun onDetach() {
    if (PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            111973
        ).isSupported
    ) {
      return
    }

    // The url is cleared before releasing so a later attach to the window cannot restart the
    // stream.
    super.onDetach()
    this.url = null
    view?.livePlayer?.client?.stopAndRelease(lynxContext)
  }

  override fun onViewAttachedToWindow(view: View?) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(view),
            this,
            changeQuickRedirect,
            false,
            111959
        ).isSupported
    ) {
      return
    }

    // Restarts the remembered url, rebuilding the stream that onViewDetachedFromWindow released.
    this.url?.let { playUrl(it) }
  }

  override fun onViewDetachedFromWindow(v: View?) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(v),
            this,
            changeQuickRedirect,
            false,
            111972
        ).isSupported
    ) {
      return
    }

    // The url is kept, so reattaching streams it again.
    view?.livePlayer?.client?.stopAndRelease(lynxContext)
  }

}
