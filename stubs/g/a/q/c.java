// Stand-in for the Gecko offline-resource SDK's client (obfuscated g.a.q.c), which UpdateChecker hands to a check.
package g.a.q;

/**
 * The Gecko client an update check runs on. The app's code only passes it along, so this
 * stand-in has no members.
 */
public class c {
}
