/*
 * A single shared RxJava Consumer whose accept ignores the value it receives and does nothing.
 */
package app.user.model;

import io.reactivex.functions.Consumer;

public final class LoggingErrorConsumer implements Consumer {

  public static final LoggingErrorConsumer INSTANCE = new LoggingErrorConsumer();

  private LoggingErrorConsumer() {}

  @Override
  public final void accept(Object thr) {}
}
