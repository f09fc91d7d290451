// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_ktv_room_adjust_music (the KTV room's adjust dialog, inflated from
// garvinia_dialog_ktv_room_adjust_music): each finds the view by its id, looked up by name in the
// app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_ktv_room_adjust_music

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

/**
 * Each read looks origin_switch up by name in the resources and searches the layout again, while
 * the Kotlin Android Extensions property takes the R.id fixed at build time and caches the view it
 * finds. A missing view throws at the non-null cast rather than coming back null as the plugin's
 * does.
 */
val Activity.origin_switch: com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton get() = findViewById<View>(idOf(this, "origin_switch")) as com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
/**
 * syntheticView gives null when the fragment has no view yet or the name matches no id, and the
 * non-null cast then throws. The plugin's property gives null in that case.
 */
val Fragment.origin_switch: com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton get() = view.syntheticView<com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton>("origin_switch") as com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
val Dialog.origin_switch: com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton get() = findViewById<View>(idOf(context, "origin_switch")) as com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
val Activity.echo_switch: com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton get() = findViewById<View>(idOf(this, "echo_switch")) as com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
val Fragment.echo_switch: com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton get() = view.syntheticView<com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton>("echo_switch") as com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
val Dialog.echo_switch: com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton get() = findViewById<View>(idOf(context, "echo_switch")) as com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
val Activity.echo_title: android.widget.TextView get() = findViewById<View>(idOf(this, "echo_title")) as android.widget.TextView
val Fragment.echo_title: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("echo_title") as android.widget.TextView
val Dialog.echo_title: android.widget.TextView get() = findViewById<View>(idOf(context, "echo_title")) as android.widget.TextView
val Activity.pause_restart_img: android.widget.ImageView get() = findViewById<View>(idOf(this, "pause_restart_img")) as android.widget.ImageView
val Fragment.pause_restart_img: android.widget.ImageView get() = view.syntheticView<android.widget.ImageView>("pause_restart_img") as android.widget.ImageView
val Dialog.pause_restart_img: android.widget.ImageView get() = findViewById<View>(idOf(context, "pause_restart_img")) as android.widget.ImageView
val Activity.pause_restart_tv: android.widget.TextView get() = findViewById<View>(idOf(this, "pause_restart_tv")) as android.widget.TextView
val Fragment.pause_restart_tv: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("pause_restart_tv") as android.widget.TextView
val Dialog.pause_restart_tv: android.widget.TextView get() = findViewById<View>(idOf(context, "pause_restart_tv")) as android.widget.TextView
val Activity.cut_music_tv: android.widget.TextView get() = findViewById<View>(idOf(this, "cut_music_tv")) as android.widget.TextView
val Fragment.cut_music_tv: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("cut_music_tv") as android.widget.TextView
val Dialog.cut_music_tv: android.widget.TextView get() = findViewById<View>(idOf(context, "cut_music_tv")) as android.widget.TextView
val Activity.cut_song_img: android.widget.ImageView get() = findViewById<View>(idOf(this, "cut_song_img")) as android.widget.ImageView
val Fragment.cut_song_img: android.widget.ImageView get() = view.syntheticView<android.widget.ImageView>("cut_song_img") as android.widget.ImageView
val Dialog.cut_song_img: android.widget.ImageView get() = findViewById<View>(idOf(context, "cut_song_img")) as android.widget.ImageView
val Activity.go_ktv_dialog: android.widget.Button get() = findViewById<View>(idOf(this, "go_ktv_dialog")) as android.widget.Button
val Fragment.go_ktv_dialog: android.widget.Button get() = view.syntheticView<android.widget.Button>("go_ktv_dialog") as android.widget.Button
val Dialog.go_ktv_dialog: android.widget.Button get() = findViewById<View>(idOf(context, "go_ktv_dialog")) as android.widget.Button
val Activity.ic_decrease: android.widget.TextView get() = findViewById<View>(idOf(this, "ic_decrease")) as android.widget.TextView
val Fragment.ic_decrease: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("ic_decrease") as android.widget.TextView
val Dialog.ic_decrease: android.widget.TextView get() = findViewById<View>(idOf(context, "ic_decrease")) as android.widget.TextView
val Activity.ic_increase: android.widget.TextView get() = findViewById<View>(idOf(this, "ic_increase")) as android.widget.TextView
val Fragment.ic_increase: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("ic_increase") as android.widget.TextView
val Dialog.ic_increase: android.widget.TextView get() = findViewById<View>(idOf(context, "ic_increase")) as android.widget.TextView
val Activity.voice_volume_seek_bar: com.bytedance.android.livesdk.widget.SeekBarWithProgress get() = findViewById<View>(idOf(this, "voice_volume_seek_bar")) as com.bytedance.android.livesdk.widget.SeekBarWithProgress
val Fragment.voice_volume_seek_bar: com.bytedance.android.livesdk.widget.SeekBarWithProgress get() = view.syntheticView<com.bytedance.android.livesdk.widget.SeekBarWithProgress>("voice_volume_seek_bar") as com.bytedance.android.livesdk.widget.SeekBarWithProgress
val Dialog.voice_volume_seek_bar: com.bytedance.android.livesdk.widget.SeekBarWithProgress get() = findViewById<View>(idOf(context, "voice_volume_seek_bar")) as com.bytedance.android.livesdk.widget.SeekBarWithProgress
val Activity.music_volume_seek_bar: com.bytedance.android.livesdk.widget.SeekBarWithProgress get() = findViewById<View>(idOf(this, "music_volume_seek_bar")) as com.bytedance.android.livesdk.widget.SeekBarWithProgress
val Fragment.music_volume_seek_bar: com.bytedance.android.livesdk.widget.SeekBarWithProgress get() = view.syntheticView<com.bytedance.android.livesdk.widget.SeekBarWithProgress>("music_volume_seek_bar") as com.bytedance.android.livesdk.widget.SeekBarWithProgress
val Dialog.music_volume_seek_bar: com.bytedance.android.livesdk.widget.SeekBarWithProgress get() = findViewById<View>(idOf(context, "music_volume_seek_bar")) as com.bytedance.android.livesdk.widget.SeekBarWithProgress
val Activity.tone_process: com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView get() = findViewById<View>(idOf(this, "tone_process")) as com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView
val Fragment.tone_process: com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView get() = view.syntheticView<com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView>("tone_process") as com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView
val Dialog.tone_process: com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView get() = findViewById<View>(idOf(context, "tone_process")) as com.bytedance.android.livesdk.ktvimpl.base.tuning.ToneProcessView
val Activity.tuning_effect_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(this, "tuning_effect_list")) as androidx.recyclerview.widget.RecyclerView
val Fragment.tuning_effect_list: androidx.recyclerview.widget.RecyclerView get() = view.syntheticView<androidx.recyclerview.widget.RecyclerView>("tuning_effect_list") as androidx.recyclerview.widget.RecyclerView
val Dialog.tuning_effect_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(context, "tuning_effect_list")) as androidx.recyclerview.widget.RecyclerView
val Activity.divider_2: android.view.View get() = findViewById<View>(idOf(this, "divider_2")) as android.view.View
val Fragment.divider_2: android.view.View get() = view.syntheticView<android.view.View>("divider_2") as android.view.View
val Dialog.divider_2: android.view.View get() = findViewById<View>(idOf(context, "divider_2")) as android.view.View
val Activity.cur_play_time: android.widget.TextView get() = findViewById<View>(idOf(this, "cur_play_time")) as android.widget.TextView
val Fragment.cur_play_time: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("cur_play_time") as android.widget.TextView
val Dialog.cur_play_time: android.widget.TextView get() = findViewById<View>(idOf(context, "cur_play_time")) as android.widget.TextView
val Activity.ktv_selected_song_list_container: android.widget.FrameLayout get() = findViewById<View>(idOf(this, "ktv_selected_song_list_container")) as android.widget.FrameLayout
val Fragment.ktv_selected_song_list_container: android.widget.FrameLayout get() = view.syntheticView<android.widget.FrameLayout>("ktv_selected_song_list_container") as android.widget.FrameLayout
val Dialog.ktv_selected_song_list_container: android.widget.FrameLayout get() = findViewById<View>(idOf(context, "ktv_selected_song_list_container")) as android.widget.FrameLayout
val Activity.ktv_music_controller_container: android.widget.FrameLayout get() = findViewById<View>(idOf(this, "ktv_music_controller_container")) as android.widget.FrameLayout
val Fragment.ktv_music_controller_container: android.widget.FrameLayout get() = view.syntheticView<android.widget.FrameLayout>("ktv_music_controller_container") as android.widget.FrameLayout
val Dialog.ktv_music_controller_container: android.widget.FrameLayout get() = findViewById<View>(idOf(context, "ktv_music_controller_container")) as android.widget.FrameLayout
