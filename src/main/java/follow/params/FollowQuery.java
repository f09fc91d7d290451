/*
 * Mutable request holder: user, page size and seconds-based time cursor.
 */
package follow.params;

public class FollowQuery {
    public String userId;
    public int count;
    public long maxTime;
}
