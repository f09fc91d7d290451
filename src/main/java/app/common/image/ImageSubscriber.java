/*
 * Receives a fetched image's encoded bytes from a Fresco data source and decodes them into a
 * Bitmap on an RxJava IO thread. The result goes to a BitmapConsumer built with this subscriber,
 * and failures go to callback as RuntimeException. The pooled byte reference is closed once, after
 * decoding or at once when there is nothing to decode.
 */
package app.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;

import app.common.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

public final class ImageSubscriber extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    public final ImageLoader.BitmapCallback callback;
    public final View view;
    public final boolean mirrored;

    public ImageSubscriber(View view, boolean mirrored, final ImageLoader.BitmapCallback callback) {
        super();
        this.view = view;
        this.mirrored = mirrored;
        this.callback = callback;
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (callback != null) {
            // Fetch failures reach the callback as a bare RuntimeException, without the data
            // source's cause.
            callback.onFailure(new RuntimeException());
        }
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Only a finished result is used. getResult gives a reference this subscriber must close,
        // and each branch below closes it.
        final CloseableReference<PooledByteBuffer> ref = dataSource.isFinished() ? dataSource.getResult() : null;
        if (ref != null && ref.get() != null) {
            // Decoding runs on Schedulers.io(). Decode errors are passed to callback.onFailure.
            Observable.just(ref.get())
                      .subscribeOn(Schedulers.io())
                      .map(new Function<PooledByteBuffer, Bitmap>() {
                          @Override
                          public Bitmap apply(PooledByteBuffer byteBuffer) {
                              try {
                                  InputStream is = new PooledByteBufferInputStream(byteBuffer);
                                  return BitmapFactory.decodeStream(is);
                              } finally {
                                  // Closing in finally returns the pooled buffer even when
                                  // decoding throws. The stream reads from that buffer, so it
                                  // cannot be closed any earlier.
                                  CloseableReference.closeSafely(ref);
                              }
                          }
                      })
                      .compose(RxTransformers.applySchedulers())
                      .subscribe(new BitmapConsumer(this), new Consumer<Throwable>() {
                          @Override
                          public void accept(Throwable throwable) {
                              if (callback != null) {
                                  callback.onFailure(new RuntimeException(throwable));
                              }
                          }
                      });
        } else {
            // closeSafely accepts null, which covers both an unfinished source and an empty
            // result.
            CloseableReference.closeSafely(ref);
        }
    }
}
