// Stand-in for the hybrid kit's status/navigation bar config (outside code): carried in a
// container's options; the app's code only passes it along.
package kit.nav;

public interface NavBarConfig {
}
