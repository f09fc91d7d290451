/*
 * Maps an ApiResponse to its data field cast to UserInfo. Any other input type or data type throws
 * ClassCastException.
 */
package app.user.model;

import com.bytedance.android.live.network.response.ApiResponse;

import app.user.model2.UserInfo;

import io.reactivex.functions.Function;

public final class UnwrapFunction implements Function {

  public static final UnwrapFunction INSTANCE = new UnwrapFunction();

  private UnwrapFunction() {}

  @Override
  public final Object apply(Object res) {
    return (UserInfo) ((ApiResponse) res).data;
  }
}
