/*
 * Typeface source: an init call, a lookup by integer type, and an asynchronous Single.
 */
package app.common.util;

import android.graphics.Typeface;

import io.reactivex.Single;

public interface TypefaceProvider {
  void init();
  Typeface getHostTypeface(int typefaceType);
  Single<Typeface> get();
}
