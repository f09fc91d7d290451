/*
 * Player controls: start from a URL, then pause, resume, stop and release.
 */
package app.interaction.landscape;

public interface LinkPlayer {
  void startWithUrl(String url);

  void stop();

  void pause();

  void release();

  void resume();
}
