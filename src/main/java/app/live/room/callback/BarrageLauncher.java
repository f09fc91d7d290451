package app.live.room.callback;

/** The like barrage launcher that the digg service makes for a container (IDiggService.provideDiggBarrageLauncher). */
public interface BarrageLauncher {
}
