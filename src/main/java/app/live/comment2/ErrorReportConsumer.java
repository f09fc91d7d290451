/*
 * Captures an audio comment's request, trace id, silent flag and timestamp. When the Rx error
 * arrives, it forwards them with the Throwable to the presenter's error handler.
 */
package app.live.comment2;

import app.chat.event.SendAudioEvent;

import io.reactivex.functions.Consumer;

public final class ErrorReportConsumer implements Consumer {
  public final ChatCommentPresenter owner;
  public final SendAudioEvent request;
  public final String traceId;
  public final boolean silent;
  public final long timestamp;
  public ErrorReportConsumer(
                      final ChatCommentPresenter chatCommentPresenter,
                      final SendAudioEvent sendAudioEvent, final String traceId, final boolean silent,
                      final long timestamp) {
    super();
    this.owner = chatCommentPresenter;
    this.request = sendAudioEvent;
    this.traceId = traceId;
    this.silent = silent;
    this.timestamp = timestamp;
  }

  @Override
  public final void accept(Object t) {
    // Any value that is not a Throwable throws ClassCastException here.
    this.owner.onAudioCommentError(this.request, this.traceId, this.silent, this.timestamp, (Throwable)t);
  }
}
