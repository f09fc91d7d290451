/*
 * Shows an ad overlay with a title, a source line with a coloured label, an avatar and an action
 * button, and ends it on one of two paths. When message 16 reaches the WeakHandler, the overlay is
 * hidden and the next-item listener starts the host player and posts ExitAdEvent. The close, skip
 * and dialog-close paths all go through exitAdMask, which hides the overlay, drops any queued
 * message 16 and starts playback through the ad listener. hideAdMask fades the mask and info
 * layout together and sets the whole layout GONE once the fade ends.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import ad.player.dialog.AdCommentDialog;
import app.carplay.feedchange.InviteSuccessConsumer;
import app.carplay.feedchange.LoadFinishListener;
import app.feed.event.ExitAdEvent;
import app.feed.ready.AdLabelInfo;
import app.feed.ready.AwemeRawAd;
import app.feed.types.ImageLoader;
import app.player.flow.PlayerController2;

public class AdAwemeLayout extends FrameLayout implements WeakHandler.IHandler {

  public static ChangeQuickRedirect changeQuickRedirect;

  public Button actionButton;
  public RoundImageView avatarView;
  public Button closeButton;
  public TextView titleView;
  public MentionTextView descriptionView;
  public LinearLayout infoLayout;
  public View contentView;

  public FrameLayout maskLayout;
  /**
   * Carries message 16: while it is queued the overlay closes itself when the message arrives, and
   * the exit paths remove it so that does not happen again.
   */
  public WeakHandler handler;
  public AdListener listener;
  public NextItemListener nextItemListener;

  /**
   * Empty marker types: exitAdMask casts the ad listener to LoadFinishListener and handleMsg casts
   * the next-item listener to InviteSuccessConsumer, so only those classes work here.
   */
  public interface AdListener {

  }

  public interface NextItemListener {

  }

  public void setInAdMode(boolean isInAd) {
  }

  public AdAwemeLayout(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
  }

  public AdListener getListener() {
    return this.listener;
  }

  public NextItemListener getNextItemListener() {
    return this.nextItemListener;
  }

  public void setListener(AdListener adListener) {
    this.listener = adListener;
  }

  public void setNextItemListener(NextItemListener nextItemListener) {
    this.nextItemListener = nextItemListener;
  }

  @Override
  public void handleMsg(Message message) {
    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 134086).isSupported) {
      return;
    }

    // message 16 ends the ad mask: hide it and move on to the next item
    if (message.what == 16) {
      hideAdMask();
      NextItemListener nextListener = nextItemListener;
      if (nextListener != null) {
        // This inner check is the consumer's own patch hook; if it handles the call, neither the
        // playback start nor ExitAdEvent happens here.
        InviteSuccessConsumer consumer = (InviteSuccessConsumer) nextListener;
        if (!PatchProxy.proxy(new Object[0], consumer, InviteSuccessConsumer.changeQuickRedirect, false, 129822)
            .isSupported) {
          consumer.host.playerView.startPlay();
          org.greenrobot.eventbus.EventBus.getDefault().post(new ExitAdEvent());
        }
      }
      // Drops any further message 16 still queued, so the overlay is not hidden and playback
      // started a second time.
      handler.removeMessages(16);
    }
  }

  public void exitAdMask() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134087).isSupported) {
      return;
    }

    hideAdMask();

    // Without this, a still-queued message 16 would later run handleMsg, hide the overlay again
    // and start play a second time.
    cancelTimeout();

    if (listener != null) {
      LoadFinishListener loadFinishListener = (LoadFinishListener) listener;
      if (!PatchProxy.proxy(new Object[0], loadFinishListener, LoadFinishListener.changeQuickRedirect, false, 129821)
          .isSupported) {
        Logger.i("VideoPlayFlow", "exit ad mask, start play");
        // Playback is started both through the shared PlayerController2 with the listener's video
        // and on the host's player view.
        PlayerController2.instance.startPlay(loadFinishListener.video, 0);
        loadFinishListener.host.playerView.startPlay();
      }
    }
  }

  private void cancelTimeout() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134079).isSupported) {
      return;
    }
    if (handler.hasMessages(16)) {
      handler.removeMessages(16);
    }
  }

  public void hideAdMask() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134078).isSupported) {
      return;
    }

    // The mask fades in 150 ms and the info layout in 200 ms; both start together, so the set ends
    // after 200 ms.
    ObjectAnimator maskFade = ObjectAnimator.ofFloat(this.maskLayout, "alpha", new float[]{1.0F, 0.0F});
    maskFade.setDuration(150L);
    ObjectAnimator infoFade = ObjectAnimator.ofFloat(this.infoLayout, "alpha", new float[]{1.0F, 0.0F});
    infoFade.setDuration(200L);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(maskFade).with(infoFade);
    animatorSet.start();

    // AutoPlayManager is told at once, before the fade finishes; only the visibility change waits
    // for the end.
    AutoPlayManager.INSTANCE.exitAdMaskPage();

    animatorSet.addListener(new AnimatorListenerAdapter() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 134076).isSupported) {
          return;
        }

        // Hides this whole layout, not just the two faded children, which stay at alpha 0.
        setVisibility(View.GONE);
        super.onAnimationEnd(animator);
      }
    });
  }

  public void onCloseClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134083).isSupported) {
      return;
    }

    exitAdMask();
  }

  public void onSkipClick(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134089).isSupported) {
      return;
    }

    exitAdMask();
  }

  public void showAdDialog(Aweme aweme, View view) {
    if (PatchProxy.proxy(new Object[]{aweme, view}, this, changeQuickRedirect, false, 134090).isSupported) {
      return;
    }

    // Removing the queued message 16 keeps the overlay from closing on its own while the dialog is
    // open.
    if (this.handler.hasMessages(16)) {
      this.handler.removeMessages(16);
    }

    // The clicked view's context must be an Activity, because it is cast.
    Activity activity = (Activity) view.getContext();
    AdCommentDialog dialog = AdCommentDialog.show(activity, aweme);

    if (dialog != null) {
      // Closing the dialog leaves the overlay the same way the close and skip buttons do.
      dialog.closeListener = () -> {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134085).isSupported) {
          return;
        }

        exitAdMask();
      };
    }
  }

  public void setInfo(final Aweme aweme) {
    if (PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 134081).isSupported) {
      return;
    }

    // The aweme's raw ad must be non-null here; only generateAdCmt checks for a missing one.
    titleView.setText(aweme.getAwemeRawAd().getWebTitle());

    descriptionView.setText(generateAdCmt(aweme));

    // The avatar is loaded at 50 by 50 from the raw ad's URL, but only when the aweme has an
    // author.
    if (aweme.getAuthor() != null) {
      ImageLoader.loadUrlWithSize(avatarView, aweme.getAwemeRawAd().getAvatarUrl(), 50, 50);
    }

    avatarView.setOnClickListener(v -> {
      if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 134082).isSupported) {
        return;
      }

      Logger.i("AdAwemeLayout", "dispatch ad detail");
    });

    actionButton.setOnClickListener(view -> {
      showAdDialog(aweme, view);
    });
    actionButton.setBackgroundColor(getContext().getResources().getColor(R.color.dark_red));
  }

  /**
   * Builds the source line as the source, a space and the label text, and colours only the label
   * part. E.g. source "Shop" and label "Ad" give "Shop Ad" (7 chars); labelText is " Ad", so both
   * spans run from 5 to 7, covering "Ad" and skipping the space.
   */
  private SpannableString generateAdCmt(final Aweme aweme) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{aweme}, this, changeQuickRedirect, false, 134080);
    if (result.isSupported) {
      return (SpannableString) result.result;
    }

    AwemeRawAd rawAd = aweme.getAwemeRawAd();

    if (rawAd == null) {
      // With no raw ad the line is empty and carries no spans.
      return new SpannableString("");
    }

    AdLabelInfo.Label label = rawAd.getLabel();
    String source = rawAd.getSource();
    String labelText = " " + (label != null ? label.getText() : "");
    String color =  label != null ? label.getColorText() : "";
    String bg = label != null ? label.getColor() : "";
    // Without a label the text is the source followed by one space, and it stays unstyled.
    String cmt = source + labelText;

    SpannableString cmtSpanable = new SpannableString(cmt);
    // highlight the label that follows the source
    if (source != null && labelText != null && label != null) {
      // The background comes from the label's colour and the foreground from its colour text, both
      // parsed by Color.parseColor.
      BackgroundColorSpan span = new BackgroundColorSpan(Color.parseColor(bg));
      cmtSpanable.setSpan(span, source.length() + 1, source.length() + labelText.length(), 33);
      ForegroundColorSpan foreground = new ForegroundColorSpan(Color.parseColor(color));
      cmtSpanable.setSpan(foreground, source.length() + 1, source.length() + labelText.length(), 33);
    }

    return cmtSpanable;
  }
}
