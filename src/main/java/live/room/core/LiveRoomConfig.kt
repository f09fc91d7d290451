/*
 * Holds one live room's playback settings. The constructor is private, so the nested builder is
 * the only way to create one. The builder gathers values through chained setters and public vars,
 * passes some of them to the constructor, and copies the rest of its flags onto the new instance.
 * Loading and error state are LiveData that get their first values during construction. The
 * preview stream fields and srConfig keep their defaults until something assigns them after build.
 */
package live.room.core

import androidx.lifecycle.MutableLiveData
import app.live.model3.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrlExtra
import org.json.JSONObject

/**
 * 直播间配置
 */
class LiveRoomConfig {
    /**
     * sameStream compares only this field, so two configs count as the same stream whenever their
     * roomId strings are equal.
     */
    val roomId: String
    val resolution: String
    val streamType: LiveMode
    val data: String
    val enterParams: String
    var isVisible: Boolean
    val isLive: Boolean
    val isPreview: Boolean
    var isFullScreen: Boolean
    var isLandscape: Boolean
    var aspectRatio: Float
    /**
     * LiveData so that observers are told of loading and error changes; both are seeded in the
     * constructor rather than left without a value.
     */
    var isLoading :MutableLiveData<Boolean> = MutableLiveData()
    var isError :MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 是否自动播放
     */
    var isAutoPlay: Boolean = false

    /**
     * 进入类型
     */
    var enterType: String? = null

    /**
     * 进入来源
     */
    var enterLiveSource: String? = null

    /**
     * 是否是静默进入
     */
    var isSilent = false

    var isLoop = false

    var isMute = false

    var srConfig: StreamUrlExtra.StreamUrlExtraSrConfig?  = null

    /** The preview pull's stream url, stream data and sdk params (PullStreamTask's preview branch). */
    var streamUrl: String? = null
    var streamData: String? = null
    var sdkParams: String? = null

    /** Whether the stream version changed since the preview, so only the share url was used. */
    var versionChanged: Boolean = false

    /** Whether the pull was started with the page in the background. */
    var background: Boolean = false

    /**
     * Only LiveRoomConfigBuilder.build calls this constructor, and it always passes isLandscape as
     * false.
     */
    private constructor(
        roomId: String,
        resolution: String,
        streamType: LiveMode,
        data: String,
        enterParams: String,
        isVisible: Boolean,
        isLive: Boolean,
        isPreview: Boolean,
        isFullScreen: Boolean,
        isLandscape: Boolean,
        aspectRatio: Float
    ) {
        this.roomId = roomId
        this.resolution = resolution
        this.streamType = streamType
        this.data = data
        this.enterParams = enterParams
        this.isVisible = isVisible
        this.isLive = isLive
        this.isPreview = isPreview
        this.isFullScreen = isFullScreen
        this.isLandscape = isLandscape
        this.aspectRatio = aspectRatio

        // Assigning value on MutableLiveData must happen on the main thread, so building a config
        // has to run there. A new config starts as loading and not in error.
        isLoading.value = true
        isError.value = false
    }

    /**
     * Whether the other request pulls the same stream: the same pull stream data in roomId.
     */
    fun sameStream(other: LiveRoomConfig): Boolean = roomId == other.roomId

    /**
     * 解析json
     */
    fun parseData(
        data: String
    ): String? {
        // Returns the nested "data" object serialized again as a string. For example,
        // {"data":{"a":1}} gives {"a":1}. It returns null when the key is missing or not an
        // object, as with {"data":"x"}, and also when the input is not valid JSON, because the
        // exception is caught.
        return try {
            val jsonObject = JSONObject(data)
            val data = jsonObject.optJSONObject("data")
            data?.toString()
        } catch (e: Exception) {
            null
        }
    }

    class LiveRoomConfigBuilder {

        private var data: String = ""
        private var resolution: String = ""
        private var streamType: LiveMode = LiveMode.VIDEO
        private var enterLiveSource: String = "" //入口场景
        private var enterType: String = "" //进入类型
        /**
         * These two fields have no setters, so every built config gets isVisible false and isLive
         * true.
         */
        private var isVisible: Boolean = false
        private var isLive: Boolean = true
        var isPreview: Boolean = false
        /**
         * Hides the property setter from Java, so Java callers must go through setAutoPlay
         * instead.
         */
        @set:JvmSynthetic
        var isAutoPlay: Boolean = false
        var isMute: Boolean = false
        private var isLoop: Boolean = false
        /**
         *  是否全屏
         */
        var isFullScreen: Boolean = false
        /** Whether the pull starts with the page in the background; copied to the config. */
        var background: Boolean = false
        /**
         * This field has no setter, so every built config starts with aspectRatio 16.
         */
        private var aspectRatio: Float = 16f

        fun setEnterType(enterType: String): LiveRoomConfigBuilder {
            this.enterType = enterType
            return this
        }

        fun setResolution(resolution: String): LiveRoomConfigBuilder {
            this.resolution = resolution
            return this
        }

        fun setStreamType(streamType: LiveMode): LiveRoomConfigBuilder {
            this.streamType = streamType
            return this
        }

        fun setEnterLiveSource(enterLiveSource: String): LiveRoomConfigBuilder {
            this.enterLiveSource = enterLiveSource
            return this
        }

        fun setData(data: String): LiveRoomConfigBuilder {
            this.data = data
            return this
        }

        fun setLoop(loop: Boolean): LiveRoomConfigBuilder {
            this.isLoop = loop
            return this
        }

        fun setAutoPlay(autoPlay: Boolean): LiveRoomConfigBuilder {
            this.isAutoPlay = autoPlay
            return this
        }

        fun setIsMute(mute: Boolean): LiveRoomConfigBuilder {
            this.isMute = mute
            return this
        }

        fun build(): LiveRoomConfig {
            return LiveRoomConfig(
                data,
                resolution,
                streamType,
                enterLiveSource,
                enterType,
                isVisible,
                isLive,
                isPreview,
                isFullScreen,
                isLandscape = false,
                aspectRatio
            ).also {
                // The constructor has no parameters for these flags, so they are copied after
                // construction. srConfig, streamUrl, streamData, sdkParams and versionChanged are
                // not copied and stay at their defaults.
                it.enterType = enterType
                it.enterLiveSource = enterLiveSource
                it.isAutoPlay = isAutoPlay
                it.isMute = isMute
                it.isLoop = isLoop
                it.background = background
            }
        }
    }
}
