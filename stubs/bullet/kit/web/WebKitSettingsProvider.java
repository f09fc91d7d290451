// Stand-in for the web kit's per-web-view settings provider (outside code); the app's code only
// hands it to the engine.
package bullet.kit.web;

public interface WebKitSettingsProvider {
}
