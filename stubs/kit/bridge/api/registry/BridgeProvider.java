// Stand-in for the hybrid kit's bridge provider (outside code): a set of JS bridge methods that is
// registered with a page loader; the app's code only passes it along.
package kit.bridge.api.registry;

public interface BridgeProvider {
}
