/*
 * A single shared instance with no state, reached through the instance field.
 */
package live.privilege.chat;

public final class DefaultHolder {
  public static final DefaultHolder instance = new DefaultHolder();

  private DefaultHolder() {
  }
}
