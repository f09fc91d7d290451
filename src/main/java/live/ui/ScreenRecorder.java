/*
 * Declares the four callbacks a recorder reports through and the plain settings holder that
 * ScreenRecorderImpl copies to and from the recorder manager's own config.
 */
package live.ui;

/**
 * 录屏控制器，用户应该通过它与录屏功能模块交互
 */
public interface ScreenRecorder {
  interface ClickListener {
    void onRecordPrepared();
    void onRecorderStarted();
    void onRecorderStoped(String path);
    void onRecorderError(int errorNo, Exception ex);
  }


  /**
   * Video and audio start enabled and the muxer disabled; every numeric setting starts at zero
   * until filled in.
   */
  class ScreenRecorderConfig {
    // video
    public boolean hasVideo = true;
    public long videoBitrate;
    public int videoWidth;
    public int videoHeight;
    public int videoFps;
    public boolean videoHighProfile;

    // audio
    public boolean hasAudio = true;
    public long audioBitrate;
    public int audioSampleRate;
    public int audioChannels;

    // others
    public boolean useMediaMuxer = false;
    // screen record mode
    public int mode;
  }
}
