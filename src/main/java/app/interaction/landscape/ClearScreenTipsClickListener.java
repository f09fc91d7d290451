package app.interaction.landscape;

import app.live.fans.widget.AnimBaseView;

/**
 * A tap on the clear-screen mode tip (InteractFragment.showClearScreenTips): the tip plays no
 * further animation, so the tap ends it at once through ClearButtonListener, which turns the tip's
 * clicks off, dismisses it and switches the clear mode.
 */
public class ClearScreenTipsClickListener implements AnimBaseView.ClickListener {
  public final InteractFragment controller;

  public ClearScreenTipsClickListener(InteractFragment controller) {
    this.controller = controller;
  }

  @Override
  public void onClick() {
    new ClearButtonListener(controller).onAnimationEnd();
  }
}
