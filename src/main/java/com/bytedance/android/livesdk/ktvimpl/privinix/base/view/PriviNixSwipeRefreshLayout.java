/*
 * Implements a pull-to-refresh container that stacks a header (child 0) directly above a content
 * view (child 1) and moves both together as the user drags down from the top of the content. Touch
 * handling runs through onInterceptTouchEvent and then onTouchEvent. Together they track one
 * active pointer, move the pair through moveSpinner, and switch state between NORMAL and LOOSEN as
 * the drag crosses totalDragDistance. On release, LOOSEN starts a refresh that animates the
 * content to the header's height and notifies both listeners; otherwise a delayed runnable
 * animates it back. Each method first offers the call to PatchProxy, and when the result reports
 * isSupported the method returns without running its own body.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import androidx.core.view.ViewCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PriviNixSwipeRefreshLayout extends ViewGroup {

	/**
	 * Log tag used for the invalid-pointer errors in the touch handlers.
	 */
	public static final String TAG = PriviNixSwipeRefreshLayout.class.getSimpleName();
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Attribute set read in the constructor so the XML enabled attribute sets isEnabled(),
	 * defaulting to true when absent.
	 */
	public static final int[] ATTRS = new int[] { android.R.attr.enabled };
	/**
	 * Downward movement in pixels that must be exceeded, measured from initialDownY, before a
	 * gesture counts as a drag.
	 */
	public int touchSlop;

	/**
	 * Header view, taken from child index 0 on the first measure pass.
	 */
	public View refreshView;
	/**
	 * Content view, taken from child index 1 by ensureTarget; all offsets are read from its top.
	 */
	public View target;

	/**
	 * Measured header height; it is both the resting offset while refreshing and the initial drag
	 * threshold.
	 */
	public int refreshViewHeight;
	public int originalOffsetTop;
	/**
	 * Content top minus top padding, refreshed on every offset change so onLayout can place the
	 * children where the drag or animation left them.
	 */
	public int currentOffsetTop;

    /**
     * Id of the pointer whose Y drives the drag, or -1 when no gesture is active.
     */
    public int activePointerId;
	/**
	 * Y of the latest handled move, updated as the finger moves, while initialDownY stays at the
	 * gesture's start.
	 */
	public float initialMotionY;
	public float initialDownY;

	/**
	 * Factor passed to the DecelerateInterpolator shared by both offset animations.
	 */
	private static final float DECELERATE_INTERPOLATION_FACTOR = 2f;

	/**
	 * NORMAL means below the threshold, LOOSEN means past it so releasing starts a refresh, and
	 * REFRESHING makes both touch handlers ignore input.
	 */
	public enum RefreshState {
		NORMAL, LOOSEN, REFRESHING
	}

	public boolean isBeingDragged;

	public RefreshState state;
	/**
	 * Receives onRefresh after the swipe listener when a refresh starts.
	 */
	public RefreshListener refreshListener;
	/**
	 * 是否在刷新数据，避免重复刷新
	 */
	public boolean refreshing = false;
	/**
	 * Pull distance that must be exceeded to enter LOOSEN; -1 means not yet known, and onMeasure
	 * replaces it with the header height.
	 */
	public float totalDragDistance = -1;
	/**
	 * Set when an animation back or to the refresh position is launched; both touch handlers
	 * ignore events until the next ACTION_DOWN clears it.
	 */
	public boolean returningToStart;

	public final DecelerateInterpolator decelerateInterpolator;
	/**
	 * Duration of both offset animations, from the platform's medium animation time.
	 */
	public int animationDuration;
	public SwipeStateListener swipeStateListener;
	/**
	 * Returned by the content's touch listener, so while true the content's own touch handling is
	 * skipped; startRefresh sets it.
	 */
	public boolean blockTouch;
	/**
	 * When false, onTouchEvent returns false at once and no drag is applied.
	 */
	public boolean swipeEnabled = true;

	public PriviNixSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		activePointerId = -1;
		state = RefreshState.NORMAL;
		// Platform touch slop reduced by 10 pixels, so a drag starts after a shorter movement than
		// the system default.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() -10;
		animationDuration = getResources().getInteger(
				android.R.integer.config_mediumAnimTime);
		decelerateInterpolator = new DecelerateInterpolator(
				DECELERATE_INTERPOLATION_FACTOR);
		final TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		setEnabled(a.getBoolean(0, true));
		a.recycle();

	}

	/**
	 * Animation started by animateOffsetTo, fed the start offset through fromOffsetTop and the
	 * reset listener by the runnables below.
	 */
	public final Animation animateToStartAnimation = new PriviNixSwipeRefreshLayout$OffsetAnimation(this);

	// Moves the content from fromOffsetTop towards the header's height
	public final Animation animateToRefreshAnimation = new Animation() {

		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
            if (PatchProxy.proxy(new Object[]{interpolatedTime, t}, this, changeQuickRedirect, false, 76092).isSupported) {
                return;
            }
            // Animates from fromOffsetTop to refreshViewHeight. When the start already equals the
            // header height, targetTop stays at the header height.
            final int targetTop = fromOffsetTop != refreshViewHeight ? fromOffsetTop + (int) ((refreshViewHeight - fromOffsetTop) * interpolatedTime) : refreshViewHeight;
            // The offset is relative to the content's current top because offsetTopAndBottom moves
            // by a delta; for example fromOffsetTop 40, header 150 and interpolatedTime 0.5 give
            // targetTop 40 + 55 = 95, so a content at 60 moves by 35.
            final int offset = targetTop - target.getTop();
            final int currentTop = target.getTop();
            int changeOffset = offset;
            // Clamps the move so the content top never ends above zero; a result that would land
            // at -10 instead moves it exactly to 0.
            if (offset + currentTop < 0) {
                changeOffset = 0 - currentTop;
            }
            offsetTargetBy(PriviNixSwipeRefreshLayout.this, changeOffset);
        }
	};

	/**
	 * Callbacks for the pull gesture: a refresh start, a completed reset, and crossing the
	 * threshold downward or back upward.
	 */
	public interface SwipeStateListener {

		public void onRefresh();
		public void onResetComplete();
		public void onPullThresholdReached();
		public void onPullThresholdReleased();
	}

	public interface RefreshListener {

		public void onRefresh();
	}

	/**
	 * Static entry point that lets the anonymous refresh animation reach the private offset
	 * method.
	 */
	public static void offsetTargetBy(PriviNixSwipeRefreshLayout layout, int offset) {
        if (PatchProxy.proxy(new Object[]{layout, offset}, null, changeQuickRedirect, true, 76116).isSupported) {
            return;
        }
        layout.setTargetOffsetTopAndBottom(offset);
    }

	/**
	 * Start offset read by the offset animations; set just before each one is started so the
	 * animation begins from where the content currently sits.
	 */
	public int fromOffsetTop;

	/**
	 * Static entry point used by the return and hide runnables to start the return animation.
	 */
	public static void animateOffsetTo(PriviNixSwipeRefreshLayout layout, int offset, Animation.AnimationListener animationListener) {
        if (PatchProxy.proxy(new Object[]{layout, offset, animationListener}, null, changeQuickRedirect, true, 76118).isSupported) {
            return;
        }
        layout.animateOffsetTo(offset, animationListener);
    }

    private void animateOffsetTo(int offset, Animation.AnimationListener listener) {
        if (PatchProxy.proxy(new Object[]{offset, listener}, this, changeQuickRedirect, false, 76108).isSupported) {
            return;
        }
        fromOffsetTop = offset;
        // Reset rewinds the shared Animation instance so it replays from the start even if a
        // previous run was interrupted or finished.
        animateToStartAnimation.reset();
        animateToStartAnimation.setDuration(animationDuration);
        animateToStartAnimation.setAnimationListener(listener);
        animateToStartAnimation.setInterpolator(decelerateInterpolator);
        target.startAnimation(animateToStartAnimation);
    }

	private static void animateToRefresh(PriviNixSwipeRefreshLayout layout, int offset, Animation.AnimationListener animationListener) {
        if (PatchProxy.proxy(new Object[]{layout, offset, animationListener}, null, changeQuickRedirect, true, 76112).isSupported) {
            return;
        }
        layout.animateToRefresh(offset, animationListener);
    }

    private void animateToRefresh(int offset, Animation.AnimationListener listener) {
        if (PatchProxy.proxy(new Object[]{offset, listener}, this, changeQuickRedirect, false, 76110).isSupported) {
            return;
        }
        // Records the starting offset before restarting the shared refresh animation, which
        // interpolates from it to the header height.
        fromOffsetTop = offset;
        animateToRefreshAnimation.reset();
        animateToRefreshAnimation.setDuration(animationDuration);
        animateToRefreshAnimation.setAnimationListener(listener);
        animateToRefreshAnimation.setInterpolator(decelerateInterpolator);
        target.startAnimation(animateToRefreshAnimation);
    }

	private void setTargetOffsetTopAndBottom(int offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 76113).isSupported) {
            return;
        }
        // Header and content move by the same delta, so the header stays stacked directly above
        // the content.
        target.offsetTopAndBottom(offset);
		refreshView.offsetTopAndBottom(offset);
		// Keeps currentOffsetTop in step so the next layout pass does not snap the views back.
		currentOffsetTop = target.getTop() - getPaddingTop();
		invalidate();
	}

	public boolean canChildScrollUp() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76115);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True when the content can still scroll toward its top; the pull is then left to the
        // content rather than started here.
        return ViewCompat.canScrollVertically(target, -1);
	}

	/**
	 * Passed to the return animations; its behaviour lives in its own class.
	 */
	public final Animation.AnimationListener resetListener = new PriviNixSwipeRefreshLayout$ResetListener(this);

	public final Animation.AnimationListener refreshingListener = new PriviNixSwipeRefreshLayout$RefreshingListener(this);

	/**
	 * No-op listener for callers that need an AnimationListener but no callbacks.
	 */
	public static class EmptyAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

	public final void ensureTarget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76109).isSupported) {
            return;
        }
        // The content is resolved only once; later calls only retry the threshold below.
        if (target == null) {
			if (getChildCount() > 2 && !isInEditMode()) {
				throw new IllegalStateException(
						"SwipeRefreshLayout can only host two children");
			} else {
				// The content is always index 1, since index 0 is the header; with fewer than two
				// children this returns null.
				target = getChildAt(1);
				// Returning blockTouch from the listener consumes the event before the content's
				// own onTouchEvent runs.
				target.setOnTouchListener(new OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 76098);
						if (result.isSupported) {
							return (Boolean) result.result;
						}
						return blockTouch;
					}
				});
			}
			final int offsetTop = target.getTop() + getPaddingTop();
			originalOffsetTop = offsetTop;
		}
		// Drag threshold: 60% of the parent's height, at most 120dp
		if (totalDragDistance == -1) {
			// Only computed while still -1 and the parent has been laid out; for a 1000px parent
			// at density 3 this gives min(600, 360) = 360px.
			if (getParent() != null && ((View) getParent()).getHeight() > 0) {
				final DisplayMetrics metrics = getResources().getDisplayMetrics();
				totalDragDistance = (int) Math.min(((View) getParent()).getHeight() * 0.6f, metrics.density * 120);
			}
		}
	}

	public void stopRefreshing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76111).isSupported) {
            return;
        }
        // Runs the hide animation at once on the calling thread rather than posting it.
        hideHeaderRunnable.run();
		refreshing = false;
	}

	public final Runnable hideHeaderRunnable = new Runnable() {
		@Override
		public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76095).isSupported) {
                return;
            }
            // Hides the header before the content slides back, so it is not seen during the
            // return.
            if (null != refreshView) {
				refreshView.setVisibility(View.GONE);
			}
			returningToStart = true;

			// Animates back from the content's current absolute top, currentOffsetTop plus the top
			// padding.
			animateOffsetTo(PriviNixSwipeRefreshLayout.this,
					currentOffsetTop + getPaddingTop(), resetListener);
		}
	};

	/**
	 * Starts the slide to the refresh position from the current offset, finishing with
	 * refreshingListener.
	 */
	public final Runnable animateToRefreshRunnable = new Runnable() {

		@Override
		public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76096).isSupported) {
                return;
            }
            returningToStart = true;

			// Starts from the current absolute top so the content does not jump before animating
			// to the header height.
			animateToRefresh(PriviNixSwipeRefreshLayout.this, currentOffsetTop + getPaddingTop(), refreshingListener);
		}
	};

	/**
	 * Like hideHeaderRunnable but leaves the header visible; posted after a release that did not
	 * reach the threshold, or after a cancel.
	 */
	public final Runnable returnToStartRunnable = new Runnable() {

		@Override
		public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76097).isSupported) {
                return;
            }
            returningToStart = true;

			animateOffsetTo(PriviNixSwipeRefreshLayout.this, currentOffsetTop + getPaddingTop(), resetListener);
		}
	};

	public final void onSecondaryPointerUp(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 76103).isSupported) {
            return;
        }
        final int pointerIndex = ev.getActionIndex();
		final int pointerId = ev.getPointerId(pointerIndex);
		// Only the active pointer matters; lifting any other pointer leaves tracking unchanged.
		if (pointerId == activePointerId) {
			// This was our active pointer going up. Choose a new
			// active pointer and adjust accordingly.
			final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
			// Picks the other of the first two pointers, so lifting index 0 hands tracking to
			// index 1 and lifting any other index hands it to 0.
			initialMotionY = ev.getY(newPointerIndex);
			activePointerId = ev.getPointerId(newPointerIndex);
		}
	}

	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setEnableSwipeRefresh(boolean enableSwipeRefresh) {
		this.swipeEnabled = enableSwipeRefresh;
	}

	public void setSwipeStateChangeListener(final SwipeStateListener swipeStateChangeListener) {
		swipeStateListener = swipeStateChangeListener;
	}

	/**
	 * Places the content at the given pull distance, with the header following through
	 * setTargetOffsetTopAndBottom.
	 */
	public final void moveSpinner(int overScrollTop) {
        if (PatchProxy.proxy(new Object[]{overScrollTop}, this, changeQuickRedirect, false, 76114).isSupported) {
            return;
        }
        final int currentTop = target.getTop();
		final int offset;
		// Past the threshold the content follows the finger at half speed
		if (overScrollTop > totalDragDistance) {
			// With a threshold of 200 and a pull of 300, the content sits at 200 + 100 / 2 = 250.
			offset = (int)totalDragDistance + (int) (overScrollTop - totalDragDistance) / 2;
		} else if (overScrollTop < 0) {
			offset = 0;
		} else {
			offset = overScrollTop;
		}
		final int targetTop = offset;
		// The computed value is an absolute position, so the difference from the current top gives
		// the delta the offset method needs.
		final int needOffset = targetTop - currentTop;
		setTargetOffsetTopAndBottom(needOffset);
	}

	public final void scheduleReturnToStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76102).isSupported) {
            return;
        }
        // Removing first keeps at most one pending return, so repeated releases or cancels restart
        // the 300 ms delay instead of stacking.
        removeCallbacks(returnToStartRunnable);
		postDelayed(returnToStartRunnable, 300);
	}

	@Override
	public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76101).isSupported) {
            return;
        }
        super.onAttachedToWindow();
		// Clears runnables left pending from before, so none fires against a freshly attached
		// layout.
		removeCallbacks(returnToStartRunnable);
		removeCallbacks(hideHeaderRunnable);
		removeCallbacks(animateToRefreshRunnable);
	}

	@Override
	public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76119).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
		// Drops pending animations so none starts on a detached view.
		removeCallbacks(hideHeaderRunnable);
		removeCallbacks(returnToStartRunnable);
		removeCallbacks(animateToRefreshRunnable);
	}

	/**
	 * Ignores children's requests: nothing is recorded and nothing is passed to the parent, so
	 * this layout keeps seeing every event in onInterceptTouchEvent.
	 */
	@Override
	public void requestDisallowInterceptTouchEvent(final boolean shouldDisallow) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 76104);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		ensureTarget();
		final int action = ev.getActionMasked();
		// A new ACTION_DOWN ends the ignore period started by a return or refresh animation.
		if (returningToStart && action == MotionEvent.ACTION_DOWN) {
			returningToStart = false;
		}

		// No pull starts while disabled, animating, refreshing, or while the content can still
		// scroll up.
		if (!isEnabled() || returningToStart || canChildScrollUp() || state == RefreshState.REFRESHING) {
			return false;
		}
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Asks the parent not to steal the gesture while it might become a pull.
			getParent().requestDisallowInterceptTouchEvent(true);
			initialDownY = ev.getY();
			initialMotionY = initialDownY;
			activePointerId = ev.getPointerId(0);
			isBeingDragged = false;
			break;

		case MotionEvent.ACTION_MOVE:
			final int pointerId = activePointerId;

			if (pointerId == -1) {
				Log.e(TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
				return false;
			}

			final int pointerIndex = ev.findPointerIndex(pointerId);
			if (pointerIndex < 0) {
				Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
				return false;
			}
			final float y = ev.getY(pointerIndex);
			// Measured from the down position, so only a downward movement past touchSlop starts a
			// drag; upward moves never do.
			final float yDiff = y - initialDownY;
			if (yDiff > touchSlop) {
				initialMotionY = y;
				isBeingDragged = true;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Hands interception control back to the parent once the gesture ends.
			getParent().requestDisallowInterceptTouchEvent(false);

			isBeingDragged = false;
			activePointerId = -1;
			break;

		case MotionEvent.ACTION_POINTER_UP:
			onSecondaryPointerUp(ev);
			break;
		}
		// Returning true takes the rest of the gesture from the content and routes it to
		// onTouchEvent.
		return isBeingDragged;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 76106).isSupported) {
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Zero children or more than two fail the measure pass; two outside edit mode is the
		// expected case.
		if (getChildCount() <= 0) {
			throw new IllegalStateException("SwipeRefreshLayout must have the headerview and contentview");
		}
		if (getChildCount() > 2 && !isInEditMode()) {
			throw new IllegalStateException("SwipeRefreshLayout can only host two children");
		}
        // The header is measured once; later passes keep its first height and threshold.
        if (refreshView == null) {
            refreshView = getChildAt(0);
            measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
            refreshViewHeight = refreshView.getMeasuredHeight();
            // Replaces any earlier threshold, so a pull counts as past the threshold once it
            // exceeds the header height.
            totalDragDistance = refreshViewHeight;
        }
		View child = getChildAt(1);
		// The content is measured exactly to the layout's size minus padding.
		child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
						MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
						MeasureSpec.EXACTLY));
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 76117).isSupported) {
			return;
		}
		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();
		// Lays out nothing unless both the header and the content exist.
		if (getChildCount() == 0 || 0 == getChildCount() - 1) {
			return;
		}
		final View child = getChildAt(1);
		final int childLeft = getPaddingLeft();
		// Uses the stored drag offset so a layout pass during a pull keeps the content where the
		// finger put it.
		final int childTop = currentOffsetTop + getPaddingTop();
		final int childWidth = width - getPaddingLeft() - getPaddingRight();
		final int childHeight = height - getPaddingTop() - getPaddingBottom();
		child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
		// The header ends where the content begins; with paddingTop 0, offset 0 and a 150px header
		// it spans -150 to 0, above the visible area.
		refreshView.layout(childLeft, childTop - refreshViewHeight, childLeft + childWidth, childTop);
	}

	private void startRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 76107).isSupported) {
            return;
        }
        // Cancels a pending return so it cannot pull the content back while the refresh animation
        // runs.
        removeCallbacks(returnToStartRunnable);
        animateToRefreshRunnable.run();
        setRefreshing(true);
        // From here the content's touch listener consumes its touches.
        blockTouch = true;
        // The swipe listener is told before the refresh listener.
        if (swipeStateListener != null) {
            swipeStateListener.onRefresh();
        }
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

	@Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 76105);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!swipeEnabled) {
            return false;
        } else {
            int action = event.getActionMasked();
            // Action 0 is ACTION_DOWN, which ends the ignore period as in onInterceptTouchEvent.
            if (returningToStart && action == 0) {
                returningToStart = false;
            }

            // Same guard as onInterceptTouchEvent, so events that reach here directly are filtered
            // the same way.
            if (!isEnabled() || returningToStart || canChildScrollUp() || state == RefreshState.REFRESHING) {
                return false;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    initialDownY = event.getY();
                    initialMotionY = initialDownY;
                    activePointerId = event.getPointerId(0);
                    isBeingDragged = false;
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing in LOOSEN starts a refresh; any shorter pull returns after the 300
                    // ms delay.
                    if (state == RefreshState.LOOSEN) {
                        startRefresh();
                    } else {
                        scheduleReturnToStart();
                    }

                    isBeingDragged = false;
                    activePointerId = -1;

                    return false;
                case MotionEvent.ACTION_MOVE:
                    // The header is shown on every move because hideHeaderRunnable hides it at the
                    // end of a refresh.
                    refreshView.setVisibility(View.VISIBLE);
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if(pointerIndex < 0) {
                        Log.e(TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                        return false;
                    } else {
                        float y1 = event.getY(pointerIndex);
                        // Distance from the down position, not the last move, so the content
                        // tracks the finger's total pull.
                        float dragDistance = y1 - initialDownY;
                        if(!isBeingDragged && dragDistance > (float)touchSlop) {
                            isBeingDragged = true;
                        }

                        if(isBeingDragged) {
                            // With a 150px threshold, a drag of 160 enters LOOSEN and a later move
                            // to 140 returns to NORMAL; each listener call fires only on the
                            // crossing.
                            if(dragDistance > totalDragDistance) {
                                if(state == RefreshState.NORMAL) {
                                    state = RefreshState.LOOSEN;
                                    if(swipeStateListener != null) {
                                        swipeStateListener.onPullThresholdReached();
                                    }
                                }

                                moveSpinner((int)dragDistance);
                            } else {
                                if(state == RefreshState.LOOSEN) {
                                    state = RefreshState.NORMAL;
                                    if(swipeStateListener != null) {
                                        swipeStateListener.onPullThresholdReleased();
                                    }
                                }

                                moveSpinner((int)dragDistance);
                                // When the finger moves up and the content is back at the top
                                // padding, a pending return is cancelled because there is nothing
                                // left to animate.
                                if(initialMotionY > y1 && target.getTop() == getPaddingTop()) {
                                    removeCallbacks(returnToStartRunnable);
                                }
                            }

                            // Records this move's Y so the next move can tell whether the finger
                            // went up.
                            initialMotionY = y1;
                        }
                    }

                    return true;
                // A new finger takes over as the active pointer.
                case MotionEvent.ACTION_POINTER_DOWN:
                    int actionIndex = event.getActionIndex();
                    initialMotionY = event.getY(actionIndex);
                    activePointerId = event.getPointerId(actionIndex);
                    return true;
                case MotionEvent.ACTION_POINTER_UP:
                    onSecondaryPointerUp(event);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture is treated like a short release and animates back after
                    // the delay.
                    scheduleReturnToStart();
                    isBeingDragged = false;
                    activePointerId = -1;

                    return false;
                default:
                    break;
            }

            return true;
        }
    }

    public void setRefreshing(final boolean refreshing1) {
        if (PatchProxy.proxy(new Object[]{new Byte(refreshing1 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 76120).isSupported) {
            return;
        }
        // Only a change of value triggers ensureTarget, so repeated calls with the same value do
        // nothing.
        if(this.refreshing != refreshing1) {
            ensureTarget();
			this.refreshing = refreshing1;
        }
    }
}
