/*
 * Warms up several objects in the background: the UserManager instance, a vector drawable from
 * resources, and the second player, which is started. When the player type is 0, ExoPlayerImpl is
 * also preloaded.
 */
package app.startup.tasks;

import android.content.Context;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.api.UserManager;

import app.flavor.StartupTask;
import app.flavor.TaskType;
import app.player.async.ExoPlayerImpl;
import app.player.flow.PlayerController2;

public class ProfileInitTask extends StartupTask {
    @Override
    public void run(Context context) {
        //触发加载
        UserManager.inst();
        context.getDrawable(R.drawable.abc_vector_test_opt);

        PlayerController2.INSTANCE.isReleased();
        PlayerController2.INSTANCE.getPlayer2().start();
        if (PlayerController2.INSTANCE.getPlayerType() == 0) {
            ExoPlayerImpl.Companion.preload();
        }
    }

    @Override
    public TaskType type() {
        return TaskType.BACKGROUND;
    }
}
