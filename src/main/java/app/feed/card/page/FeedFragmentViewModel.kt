package app.feed.card.page

import app.ui.viewmodel.UiViewModel
import app.feed.lifecycle.ScreenCleanAction
import app.ui.viewmodel.MutableValue

/**
 * The state of one feed card, shared by its holder (which posts) and its presenters (which
 * observe through the card's [FeedFragment]).
 */
class FeedFragmentViewModel : UiViewModel() {
    /** The card became the current page (true) or stopped being it (false). */
    @JvmField val active = MutableValue<Boolean>()
    /** The card got another aweme. */
    @JvmField val awemeChanged = MutableValue<Boolean>()
    /** The card's video played to its end. */
    @JvmField val playCompleted = MutableValue<Boolean>()
    /** The card's view was detached from the pager. */
    @JvmField val detached = MutableValue<Boolean>()
    /** The card was shown on screen. */
    @JvmField val shown = MutableValue<Boolean>()
    /** The card was hidden. */
    @JvmField val hidden = MutableValue<Boolean>()
    /** Whether the blurred cover is shown behind the video. */
    @JvmField val showBlurCover = MutableValue<Boolean>()
    /** The fade-in of the card's widgets ended. */
    @JvmField val fadeInFinished = MutableValue<Boolean>()
    /** The clean-screen state: hide the widgets, with or without animation. */
    @JvmField val screenCleanAction = MutableValue<ScreenCleanAction>()
    /** The pager was scrolled while this card was on it. */
    @JvmField val pageScrolled = MutableValue<Boolean>()
    /** The host fragment paused. */
    @JvmField val fragmentPaused = MutableValue<Boolean>()
    /** The host fragment resumed. */
    @JvmField val fragmentResumed = MutableValue<Boolean>()
    /** The author's follow status changed: (status, user id). */
    @JvmField val followStatusChange = MutableValue<Pair<Int, String>>()
    /** A voice command asked to follow or unfollow the card's author (toggled as a click does). */
    @JvmField val followEvent = MutableValue<Boolean>()
    /** The voice guide should be added to the card. */
    @JvmField val showVoiceGuide = MutableValue<Boolean>()
    /** A voice command asked to open the comments. */
    @JvmField val openCommentByVoice = MutableValue<Boolean>()
    /** A voice command asked to open the card's compilation. */
    @JvmField val mixClickEvent = MutableValue<Boolean>()
    /** The video was double-tapped. */
    @JvmField val doubleClickEvent = MutableValue<Boolean>()
    /** The like state changed on the card. */
    @JvmField val diggStateEvent = MutableValue<Boolean>()
    /** A voice command asked to like the video. */
    @JvmField val voiceDiggEvent = MutableValue<Boolean>()
    /** The like state should be read again from the aweme. */
    @JvmField val diggSyncEvent = MutableValue<Boolean>()
    /** The like request failed and the shown state goes back. */
    @JvmField val diggResyncEvent = MutableValue<Boolean>()
    /** The card's comment count changed (a comment was posted). */
    @JvmField val commentCountUpdated = MutableValue<Boolean>()
    /** The card's more-menu should close. */
    @JvmField val hideInteractive = MutableValue<Boolean>()
    /** A landscape-mode dialog came up over the card. */
    @JvmField val landscapeDialogShown = MutableValue<Boolean>()
    /** The user left the feed (another page came over it). */
    @JvmField val leaveFeed = MutableValue<Boolean>()
}
