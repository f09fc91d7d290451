package com.ss.android.ugc.aweme.feed.quick.model;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

import app.feed.card.page.FeedFragment;
import app.feed.event.CommentInternalEventListener;
import app.feed.event.FeedEvent2;
import app.ui.contract.Marker;
import app.voice.interact.intent.VoiceIntent;
import kotlin.Pair;

/**
 * What a feed card's holder hands to the card's items and presenters when it binds: the aweme,
 * where it sits and where it came from, the fragments it lives in, and the receiver of the
 * card's events.
 */
public class VideoItemParams implements Marker {
    public Aweme aweme;
    /** The card's place in the pager. */
    public int position;
    public String enterFrom;
    /** The mixed enter_from of a live entrance opened from the card. */
    public String enterFromMerge;
    public int sourceType;
    public String videoType;
    /** The event_type of the card's logs (the tab, e.g. "homepage_follow"). */
    public String eventType;
    /** The page name sent with the card's logs. */
    public String pageViewName;
    /** The list the card belongs to (e.g. "hot_spot_list"). */
    public String listName;
    public String requestId;
    /** Where the list came from, for the logs of pages opened from the card. */
    public String source;
    /** The kind of list: 2 for the detail page's items. */
    public int type;
    /** The voice guide's display mode on this card. */
    public Integer mode;
    /** The voice commands the card's voice guide offers, with their hints. */
    public List<Pair<VoiceIntent, String>> schemeToHints;
    /** Taps on the author open nothing (the author's own profile is showing). */
    public boolean clickDisabled;
    /** Taps on the music title open nothing. */
    public boolean musicClickDisabled;
    /** With mode 2, the music cover is hidden. */
    public boolean enabled;
    /** The list's state; with 2 and isFlagged the music detail row is hidden. */
    public int status;
    public boolean isFlagged;
    /** The host fragment of the feed. */
    public Fragment fragment;
    /** The card's own headless fragment. */
    public FeedFragment feedFragment;
    public CommentInternalEventListener<FeedEvent2> eventReceiver;

    /** The id of the card's aweme, or null. */
    public String getAwemeId() {
        return aweme == null ? null : aweme.getAid();
    }
}
