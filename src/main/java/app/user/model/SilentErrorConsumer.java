/*
 * A single shared RxJava Consumer whose accept discards its argument without any effect.
 */
package app.user.model;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer {

  public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

  private SilentErrorConsumer() {}

  @Override
  public final void accept(Object thr) {}
}
