/*
 * Turns the raw encoded bytes of a Fresco image request into a NinePatchDrawable for an optional
 * ImageLoader.NinePatchCallback. When the data source finishes, the pooled buffer is decoded to a
 * Bitmap on the io scheduler and its reference is closed. The result then passes through
 * RxTransformers.applySchedulers. If the bitmap has a nine-patch chunk, its padding is parsed, the
 * drawable is built with the stored mirroring flag, and success is reported. A failed source, a
 * decode error or a bitmap without a chunk reports onFailure instead.
 */
package app.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class RedPacketInfo extends BaseDataSubscriber<CloseableReference<PooledByteBuffer>> {
    /**
     * Passed to each PatchProxy.proxy call below; a method body runs only when the returned
     * result's isSupported is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are set once here and read later through RedPacketInfo.this from the Rx
     * consumers.
     */
    public final boolean autoMirrored;
    public final ImageLoader.NinePatchCallback callback;

    public RedPacketInfo(boolean autoMirrored, ImageLoader.NinePatchCallback callback) {
        this.autoMirrored = autoMirrored;
        this.callback = callback;
    }

    @Override
    public void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (!PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 44077).isSupported) {
            ImageLoader.NinePatchCallback callback = this.callback;
            if (callback != null) {
                // With a null callback the failure is dropped; the bare exception carries no
                // detail from the data source.
                callback.onFailure(new RuntimeException());
            }
        }
    }

    @Override
    public void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
        if (!PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 44078).isSupported) {
            // Results delivered before the source is finished give a null reference here, so no
            // callback fires for them; only the final result is decoded.
            final CloseableReference<PooledByteBuffer> resultRef = dataSource.isFinished() ? dataSource.getResult() : null;
            if (resultRef != null && resultRef.get() != null) {
                // Decode the nine-patch bitmap off the main thread, then build the drawable
                Observable.just(resultRef.get()).subscribeOn(Schedulers.io()).map(new Function<PooledByteBuffer, Bitmap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Bitmap apply(PooledByteBuffer buffer) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer}, this, changeQuickRedirect, false, 44076);
                        if (result.isSupported) {
                            return (Bitmap) result.result;
                        }
                        // The finally closes the reference whether decoding returns or throws, so
                        // the pooled buffer is released only after the stream has been read.
                        try {
                            // decodeStream returns null for bytes it cannot decode; RxJava's map
                            // then signals a NullPointerException, which reaches the throwable
                            // consumer, not the bitmap consumer.
                            return BitmapFactory.decodeStream(new PooledByteBufferInputStream(buffer));
                        } finally {
                            CloseableReference.closeSafely(resultRef);
                        }
                    }
                }).compose(RxTransformers.applySchedulers()).subscribe(new Consumer<Bitmap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Bitmap bitmap) {
                        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 44075).isSupported) {
                            // A decoded image without a nine-patch chunk, such as a plain PNG, is
                            // treated as a failure by the branch below.
                            boolean isNinePatch = bitmap != null && bitmap.getNinePatchChunk() != null;
                            if (isNinePatch) {
                                // The parsed padding goes to the callback on its own, while the
                                // drawable is built with an empty Rect as its padding.
                                Rect padding = ImageLoader.parseNinePatchPadding(bitmap.getNinePatchChunk());
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(ScreenUtils2.getResources2(), bitmap, bitmap.getNinePatchChunk(), new Rect(), null);
                                ninePatchDrawable.setAutoMirrored(RedPacketInfo.this.autoMirrored);
                                if (RedPacketInfo.this.callback != null) {
                                    RedPacketInfo.this.callback.onSuccess(ninePatchDrawable, padding);
                                }
                            }
                            // This negates the test above, so with a callback set exactly one of
                            // onSuccess or onFailure fires.
                            if (!isNinePatch && RedPacketInfo.this.callback != null) {
                                RedPacketInfo.this.callback.onFailure(new RuntimeException());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error goes to the shared error consumer first, then to the callback
                        // wrapped as the cause, so the original throwable is kept.
                        RxTransformers.errorConsumer.accept(throwable);
                        if (RedPacketInfo.this.callback != null) {
                            RedPacketInfo.this.callback.onFailure(new RuntimeException(throwable));
                        }
                    }
                });
            }
        }
    }
}
