/*
 * Gift display contract: readiness check, binding a GiftMessage, showing, and releasing.
 */
package app.live.widget;

import app.live.message.GiftMessage;

public interface GiftCallback {

  boolean isReady();

  void bind(GiftMessage message);

  /**
   * release the resource
   */
  void release();

  void onShow();
}
