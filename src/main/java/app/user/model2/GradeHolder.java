/*
 * Pairs a UserInfo.ItemKey with a UserInfo value; the constructor stores both as given, null
 * included.
 */
package app.user.model2;

public class GradeHolder {
    public UserInfo.ItemKey key;
    public UserInfo value;

    public GradeHolder(UserInfo.ItemKey key, UserInfo value) {
        this.key = key;
        this.value = value;
    }
}
