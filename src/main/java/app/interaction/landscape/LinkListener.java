/*
 * Callback contract for link changes: the list of linked players, one user's state, the stream
 * state with a play flag, and the link time with a live flag.
 */
package app.interaction.landscape;

import com.bytedance.android.live.base.model.user.User;

import app.sytato.platform.model.LinkPlayerInfo;

import java.util.List;

public interface LinkListener {
  void onUsersChanged(List<LinkPlayerInfo> users);

  void onUserStateChanged(User user, boolean changed);

  void onStreamStateChanged(String state, boolean isPlay);

  void onLinkTimeChanged(long time, boolean isLive);
}
