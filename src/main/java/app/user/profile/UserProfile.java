/*
 * Plain data holder for profile fields; level starts at zero.
 */
package app.user.profile;

public class UserProfile {
    public int level = 0;
    public String phone;
    public String email;
    public String bio;
    public String address;
    public String nickname;
}
