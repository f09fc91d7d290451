package com.bytedance.android.livesdkapi.model

import com.google.gson.annotations.SerializedName

/** The live player's switches, as the player_config setting sends them; all off by default. */
class PlayerConfig {
    @SerializedName("audio_focus_refactor")
    var audioFocusRefactor = false

    @SerializedName("repeat_pull_stream_fix")
    var repeatPullStreamFix = false

    @SerializedName("print_call_stack")
    var printCallStack = false

    @SerializedName("enable_mixed_audio_check")
    var enableMixedAudioCheck = false

    /** Seconds between a client's start and its mixed-audio check. */
    @SerializedName("mixed_audio_check_interval")
    var mixedAudioCheckInterval = 3

    @SerializedName("fold_screen_adapt")
    var foldScreenAdapt = false

    @SerializedName("fix_observer_mem_leak")
    var fixObserverMemLeak = false

    @SerializedName("check_stream_data_valid")
    var checkStreamDataValid = false

    @SerializedName("fix_background_mute")
    var fixBackgroundMute = false

    @SerializedName("fix_ex_black_screen")
    var fixExBlackScreen = false

    /** Report the first frame that reaches a bound surface view (frame callback). */
    @SerializedName("first_frame_callback")
    var firstFrameCallback = false
}
