/*
 * Declares no methods; createEngine, reuseEngine and onPlayerSwitch receive it as an opaque
 * options value.
 */
package app.player.listener;

public interface PlayerOptions {
}
