/*
 * Single-method factory that returns a SharedPrefsStore instance.
 */
package app.settings.store;

public interface ConfigFactory {

    SharedPrefsStore create();
}
