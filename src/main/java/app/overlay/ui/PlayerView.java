/*
 * Contract for a view that shows video. It mirrors Android View members: size, parent, context,
 * layout params and visibility. It adds a surface texture, bitmap capture, scale type, strict
 * measure data, reset and a player logger. Bounds listeners are added and removed through
 * addLayoutListener and removeLayoutListener. LayoutListener is declared here, but no member of
 * this interface takes it.
 */
package app.overlay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger;

public interface PlayerView  {
    interface BoundsListener {
        void onBoundsChanged(int left, int top, int right, int bottom);
    }

    interface LayoutListener {
        void onLayout(int left, int top, int right, int bottom);
    }

    void addLayoutListener(PlayerView.BoundsListener listener);

    void removeLayoutListener(BoundsListener listener);

    void setPlayerLogger(IPlayerLogger playerLogger);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setVisibility(int visibility);

    View getSelfView();

    int getWidth();

    void setStrictMeasureData(StrictMeasureData measureData);

    int getScaleType();

    void reset();

    SurfaceTexture getSurfaceTexture();

    void setScaleType(int scaleType);

    void setSize(int width, int height);

    ViewParent getParent();

    ViewGroup.LayoutParams getLayoutParams();

    StrictMeasureData getStrictMeasureData();

    Bitmap getBitmap();

    Context getContext();

    int getHeight();
}
