// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_view_friend_ktv_feed (in the app: garvinia_view_friend_ktv_feed): each finds the
// view by its id, looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_view_friend_ktv_feed.view

import android.view.View
import kotlinx.android.synthetic.syntheticView

val View.friend_ktv_feed_bg: android.widget.ImageView get() = this.syntheticView<android.widget.ImageView>("friend_ktv_feed_bg") as android.widget.ImageView
val View.friend_ktv_feed_nickname: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("friend_ktv_feed_nickname") as android.widget.TextView
val View.living: com.airbnb.lottie.LottieAnimationView get() = this.syntheticView<com.airbnb.lottie.LottieAnimationView>("living") as com.airbnb.lottie.LottieAnimationView
val View.friend_ktv_feed_end_avatar: android.widget.ImageView get() = this.syntheticView<android.widget.ImageView>("friend_ktv_feed_end_avatar") as android.widget.ImageView
val View.friend_ktv_feed_end: android.widget.FrameLayout get() = this.syntheticView<android.widget.FrameLayout>("friend_ktv_feed_end") as android.widget.FrameLayout
val View.friend_ktv_feed_main_scene: com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedMainSceneView get() = this.syntheticView<com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedMainSceneView>("friend_ktv_feed_main_scene") as com.bytedance.android.livesdk.ktvimpl.friendktv.feed.MimeTorFeedMainSceneView
val View.friend_ktv_feed_seat: com.bytedance.android.livesdk.ktvimpl.mimetor.feed.FriendsKtvFeedSeatView get() = this.syntheticView<com.bytedance.android.livesdk.ktvimpl.mimetor.feed.FriendsKtvFeedSeatView>("friend_ktv_feed_seat") as com.bytedance.android.livesdk.ktvimpl.mimetor.feed.FriendsKtvFeedSeatView
val View.friend_ktv_feed_alive: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("friend_ktv_feed_alive") as android.widget.TextView
val View.friend_ktv_feed_seat_mask: android.view.View get() = this.syntheticView<android.view.View>("friend_ktv_feed_seat_mask") as android.view.View
val View.friend_ktv_feed_join_label: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("friend_ktv_feed_join_label") as android.widget.TextView
val View.friend_ktv_feed_join_label_container: android.widget.FrameLayout get() = this.syntheticView<android.widget.FrameLayout>("friend_ktv_feed_join_label_container") as android.widget.FrameLayout
val View.friend_ktv_feed_tag_container: android.widget.FrameLayout get() = this.syntheticView<android.widget.FrameLayout>("friend_ktv_feed_tag_container") as android.widget.FrameLayout
val View.friend_ktv_feed_tag: android.widget.TextView get() = this.syntheticView<android.widget.TextView>("friend_ktv_feed_tag") as android.widget.TextView
