// Stand-in for the web kit's web view delegates provider (outside code); the app's code only hands it
// to the engine.
package bullet.kit.web;

public interface WebKitDelegatesProvider {
}
