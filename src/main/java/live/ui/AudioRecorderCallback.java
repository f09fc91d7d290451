/*
 * Implements every ScreenRecorder.ClickListener callback with an empty body, ignoring all recorder
 * notifications.
 */
package live.ui;

public class AudioRecorderCallback implements ScreenRecorder.ClickListener {
  @Override
  public void onRecordPrepared() {

  }

  @Override
  public void onRecorderStarted() {

  }

  @Override
  public void onRecorderStoped(String path) {

  }

  @Override
  public void onRecorderError(int errorNo, Exception ex) {

  }
}
