/*
 * Exposes a link's LiveCore and frame-saver state, creates a Client from an interact config, and
 * releases the session.
 */
package app.interaction.landscape;

import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;

import app.live.flag.FrameSaver;

public interface LinkSession {
  FrameSaver getLinkState();

  Client create(LiveCore.InteractConfig cfg);

  void release();

  LiveCore getLiveCore();
}
