/*
 * One shared instance, reachable only through INSTANCE because the constructor is private, serves
 * as an RxJava error handler whose accept does nothing.
 */
package app.live.toolbar;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer implements Consumer<Throwable> {
  /** Ignore incoming exceptions. */
  public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

  private IgnoreErrorConsumer() {}

  @Override
  public final void accept(Throwable o) {}
}
