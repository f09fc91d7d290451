/*
 * Shared RxJava error callback that takes the Throwable and discards it, so stream parsing
 * failures are dropped silently.
 */
package app.live.stream;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer {
  public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

  @Override
  public final void accept(Object obj) {
    Throwable th = (Throwable) obj;
  }

  private IgnoreErrorConsumer() {
  }
}
