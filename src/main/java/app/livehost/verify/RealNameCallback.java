package app.livehost.verify;

/**
 * What waits for the host's verification page (IHostVerify); the host calls back nothing on it yet.
 */
public interface RealNameCallback {
}
