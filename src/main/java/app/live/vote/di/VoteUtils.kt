package app.live.vote.di

import app.common.util.LiveTypeHelper
import app.core.ServiceLocator
import app.live.message.GiftVoteMessage
import app.live.message.SongInfo
import app.live.message.UserInfo
import app.live.room.LiveRoomViewModel
import app.live.vote.service.Vote
import app.state.rx.valueNullable
import app.vote.data.VoteInfo
import com.bytedance.android.livesdk.ktvapi.IKtvService

/** Compare votes and return who is the winner. */
internal fun VoteItem.compareTo(rhs: VoteItem): VoteResult =
  when {
    // Counts are compared only; with 5 against 3 the left wins, and equal counts give Draw.
    count > rhs.count -> VoteResult.LeftWin
    count < rhs.count -> VoteResult.RightWin

    else -> VoteResult.Draw
  }

/**
 * Prints "null" for results when the list is absent, as in "results=[null])".
 */
public fun VoteInfo.describe(): String = buildString {
  append("VoteDto(")

  append("vote_id=").append(voteId).append(", ")
  append("status=").append(status).append(", ")
  append("vote_type=").append(voteType).append(", ")
  append("time=").append(currentTime).append('/').append(finishTime).append(", ")

  append("results=[")
  append(results?.joinToString { "${it.giftId}: ${it.count}" })
  append("])")
}

internal fun GiftVoteMessage.describe(): String = buildString {
  append("GiftVoteMessage(")

  append("vote_id=").append(voteId).append(", ")
  append("msg_type=").append(msgType).append(", ")
  append("vote_type=").append(voteType).append(", ")
  append("time=").append(time).append('/').append(finishTime).append(", ")

  append("results=[")
  append(results?.joinToString { "${it.giftId}: ${it.count}" })
  append("])")
}

/**
 * Text to be displayed on the panel.
 */
internal val VoteItem.displayText: String
  get() = text.ifEmpty { giftName }

/**
 * The singer of the song, taken from its order info.
 */
internal val SongInfo.singer: UserInfo?
  get() = orderInfo?.userInfo

/**
 * If current user is the singer of current song.
 */
internal val isCurrentSinger: Boolean
  get() =
    ServiceLocator.getService(IKtvService::class.java).currentIsSinger?.value ?: false

/**
 * If current room is a KTV room.
 */
internal fun isKtvRoom(room: LiveRoomViewModel): Boolean =
  room.voiceFenneVanSubScene.value?.currentScene?.sceneId == 9

/**
 * If current vote be served for a song.
 */
internal fun isKtvVote(vote: Vote): Boolean = vote.voteType == 2L

/**
 * If a vote message is for a song vote.
 */
internal fun isKtvVote(message: GiftVoteMessage): Boolean = message.voteType == 2L

/**
 * If current vote is a plain gift vote.
 */
internal fun Vote.isNormalVote(): Boolean = voteType == 1L

/**
 * Put vote fields into the extras of a gift being sent.
 */
internal fun MutableMap<String, String>.putSendGiftExtra(
  voteContext: VoteContext,
  giftId: Long,
  `text`: Long,
) {
  // With no current room nothing is added, not even the vote type.
  val room = LiveRoomViewModel.getOrCreate() ?: return
  val vote = voteContext.voteRepository.value?.voteResult?.valueNullable()

  if (vote != null) {
    // The vote type is written for every vote, KTV or not.
    putVoteInfo(this, vote)
  }

  if (isKtvRoom(room) && vote != null && isKtvVote(vote)) {
    // Index 1 holds the positive gift and index 0 the negative one; with fewer items the lookup
    // gives null and no poll type is set.
    val positiveGiftId = vote.items.value.getOrNull(1)?.giftId
    val negativeGiftId = vote.items.value.getOrNull(0)?.giftId

    // A gift matching neither option leaves poll_gift_type unset, but song info is still added.
    if (giftId == positiveGiftId) {
      this["poll_gift_type"] = "positive"
    } else if (giftId == negativeGiftId) {
      this["poll_gift_type"] = "negative"
    }

    putSongInfo(this)
  }
}

/**
 * Put function_type for KTV rooms.
 */
internal fun putFunctionType(map: MutableMap<String, String>) {
  // No current room leaves the map untouched; a non-KTV room adds nothing.
  val isKtv = LiveRoomViewModel.getOrCreate()?.let { isKtvRoom(it) } ?: return

  if (isKtv) {
    map["function_type"] = "ktv"
  }
}

/**
 * Put live_type of the current room.
 */
internal fun putLiveType(map: MutableMap<String, String>) {
  val room = LiveRoomViewModel.getOrCreate() ?: return

  map["live_type"] =
    room.currentRoom
      .value.streamType
      .let { LiveTypeHelper.typeToString(it) }
}

internal fun putSongInfo(map: MutableMap<String, String>) {
  val current = ServiceLocator.getService(IKtvService::class.java).ktvRoomInfo ?: return

  current.getMusic()?.let {
    // A missing title is written as an empty string so song_id always comes with a song_name.
    map["song_name"] = it.title ?: ""
    map["song_id"] = it.id.toString()
  }
}

/**
 * Put to_user_id: the singer of the current song, who receives the vote gifts.
 */
internal fun putToUserInfo(map: MutableMap<String, String>) {
  val singer = ServiceLocator.getService(IKtvService::class.java).ktvRoomInfo?.getMusic()?.singer ?: return

  map["to_user_id"] = singer.userId.toString()
}

internal fun putUserType(map: MutableMap<String, String>) {
  val room = LiveRoomViewModel.getOrCreate() ?: return

  map["user_type"] = if (room.isAnchor2.value == true) "anchor" else "user"
}

internal fun putVoteInfo(map: MutableMap<String, String>, vote: Vote) {
  val voteType =
    when {
      // Type 1 maps to gift_pk and type 2 to song_pk; any other type is written as its number, as
      // in type 7 giving "7".
      vote.isNormalVote() -> "gift_pk"
      isKtvVote(vote) -> "song_pk"
      else -> vote.voteType.toString()
    }

  map["vote_type"] = voteType
}
