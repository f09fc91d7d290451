/*
 * Decodes the encoded bytes that ImageLoader.loadBackground fetches for a view and hands the
 * Bitmap to a BitmapConsumer built on this subscriber, which reads view, mirrored and callback
 * from its public fields. BitmapFactory decoding runs on an RxJava io thread, and the consumer
 * runs on whatever RxTransformers.applySchedulers selects.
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
            // The callback gets a bare RuntimeException; the data source's failure cause is not
            // passed on.
            callback.onFailure(new RuntimeException());
        }
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        // Only a finished result with a live buffer is decoded; intermediate results are ignored.
        if (dataSource.isFinished() && dataSource.getResult() != null && dataSource.getResult().get() != null) {
            Observable.just(dataSource.getResult().get())
                      .subscribeOn(Schedulers.io())
                      .map(new Function<PooledByteBuffer, Bitmap>() {
                          @Override
                          public Bitmap apply(PooledByteBuffer byteBuffer) {
                              InputStream is = new PooledByteBufferInputStream(byteBuffer);
                              // A null decode result makes RxJava's map fail, so an unreadable
                              // image ends at RxTransformers.errorConsumer and the callback is not
                              // told.
                              return BitmapFactory.decodeStream(is);
                          }
                      })
                      .compose(RxTransformers.applySchedulers())
                      .subscribe(new BitmapConsumer(this), RxTransformers.errorConsumer);
        }
    }
}
