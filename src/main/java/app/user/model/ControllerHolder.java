/*
 * Implements BidPanel and stores a final snapshotBitmap reference given at construction.
 */
package app.user.model;

import app.callback.BidPanel;

public final class ControllerHolder implements BidPanel {

  public final snapshotBitmap controller;

  public ControllerHolder(snapshotBitmap controller) {
    this.controller = controller;
  }

}
