/*
 * Wraps a boxed Long user id, which is null rather than 0 when "user_id" is missing; unboxing it
 * in that case throws NullPointerException.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class UserIdHolder {
    @SerializedName("user_id")
    public Long userId;
}
