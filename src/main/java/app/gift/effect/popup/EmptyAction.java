/*
 * A no-op Rx Action, shared as a single instance, for callbacks that need nothing done.
 */
package app.gift.effect.popup;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {

  public static final EmptyAction INSTANCE = new EmptyAction();

  private EmptyAction() {
  }

  @Override
  public final void run() {
  }
}
