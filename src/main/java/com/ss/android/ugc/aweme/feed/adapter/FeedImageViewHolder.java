/*
 * Holds one image-post card in the ViewPager2 feed. The constructor stores what the adapter passes
 * in, finds the widget container and the follow animation view, puts the caller's touch listener
 * on the whole card, and applies the shared follow composition if it is already loaded. bind
 * records the aweme, its position and its request id, and shows the widget container again. The
 * getters expose the aweme, the context and the fixed view type to the feed code that works
 * through AwemeViewHolder.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.feed.event.CommentInternalEventListener;
import app.feed.event.FeedEvent2;
import app.feed.lifecycle.AwemeViewHolder;

/**
 * The feed card of an image post (view type 2): the post's widgets (author, follow animation)
 * in one container that the panel shows or hides on a tap. It plays nothing.
 */
public class FeedImageViewHolder extends AwemeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The follow animation, loaded once and shared by every image card. */
    public static LottieComposition composition;

    public final int feedMode;
    public final CommentInternalEventListener<FeedEvent2> eventListener;
    public final String pageSource;
    public final Fragment fragment;
    public final int layoutType;
    public final Context context;
    public final View mWidgetContainer;
    public final LottieAnimationView mFollowView;
    public Aweme aweme;
    public String requestId;
    public String enterFrom;
    public int position;

    public FeedImageViewHolder(int feedMode, View itemView, CommentInternalEventListener<FeedEvent2> eventListener,
                               String pageSource, View.OnTouchListener touchListener, Fragment fragment,
                               int layoutType, ViewPager2 pager) {
        super(itemView, pager);
        this.feedMode = feedMode;
        this.eventListener = eventListener;
        this.pageSource = pageSource;
        this.fragment = fragment;
        this.layoutType = layoutType;
        this.context = itemView.getContext();
        // enterFrom starts equal to pageSource but is not final, so it can be changed after
        // construction.
        this.enterFrom = pageSource;
        this.mWidgetContainer = itemView.findViewById(R.id.widget_container);
        this.mFollowView = itemView.findViewById(R.id.follow);
        // The listener sits on the root view, so touches anywhere on the card reach it.
        itemView.setOnTouchListener(touchListener);
        // The composition is static, so only holders built after it is loaded get it here.
        if (composition != null) {
            mFollowView.setComposition(composition);
        }
    }

    @Override
    public void bind(Aweme aweme, boolean selected, int position) {
        this.aweme = aweme;
        this.position = position;
        // A null aweme leaves requestId null, but the position is still stored and the widgets are
        // still shown.
        this.requestId = aweme == null ? null : aweme.getRequestId();
        // Holders are reused, so visibility is reset on each bind; otherwise a container hidden on
        // an earlier card would stay hidden.
        mWidgetContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public Aweme getAweme() {
        return aweme;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getViewType() {
        // A fixed 2 for every image card, whatever aweme is bound.
        return 2;
    }
}
