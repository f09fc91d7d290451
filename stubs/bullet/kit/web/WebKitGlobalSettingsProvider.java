// Stand-in for the web kit's global settings provider (outside code): the process-wide defaults the
// web engine asks for. It declares no settings of its own, so a provider keeps the engine defaults.
package bullet.kit.web;

public interface WebKitGlobalSettingsProvider {
}
