// Stand-in for the Gecko offline-resource SDK's update listener base (obfuscated g.a.q.p.a).
package g.a.q.p;

/**
 * The listener an update check reports to. The app's code only passes it along, so this
 * stand-in has no members.
 */
public class a {
}
