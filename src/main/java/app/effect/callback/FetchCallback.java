/*
 * Callback for a request that ends with either an exception or an array of ids.
 */
package app.effect.callback;

public interface FetchCallback {

  void onError(Exception exception);

  void onSuccess(String[] ids);
}
