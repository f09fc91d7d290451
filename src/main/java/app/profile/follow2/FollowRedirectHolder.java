/*
 * Holds only a static patch redirect, which CityListLoader.fetchData checks before its request.
 */
package app.profile.follow2;

import com.meituan.robust.ChangeQuickRedirect;

public class FollowRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
