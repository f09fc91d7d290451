/*
 * Declares what a map backend must provide: creating the map and attaching it to a parent view,
 * receiving host lifecycle events, reading and moving the camera, switching controls and gestures,
 * applying styles, and adding or removing markers and polylines. Positions pass through the LatLng
 * type. Shapes pass through the Marker and Polyline handles. Load and camera events come back
 * through the listeners registered at the end.
 */
package com.bytedance.xelement.map.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import app.map.support.core.api.CameraChangeListener;
import app.map.support.core.api.Marker;
import app.map.support.core.api.OnMapLoadedListener;
import app.map.support.core.api.Polyline;
import app.map.support.core.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keep stops code shrinking from stripping this interface.
 */
@Keep
public interface ILynxMapStrategy {
    void createMap(Context context);

    /**
     * These lifecycle methods share their names with Android's Activity callbacks, and the ones
     * that carry state take the same Bundle type.
     */
    void onCreate(Bundle bundle);

    void onResume();

    void onPause();

    void onDestroy();

    void onSaveInstanceState(Bundle bundle);

    void init(LatLng center, float zoom);

    void clear();

    HashMap<String, Double> getVisibleRegion();

    LatLng getCenter();

    Float getZoom();

    Point getScreenLocation(double latitude, double longitude);

    float getScalePerPixel();

    void setZoom(float zoom, boolean animate);

    /**
     * This overload adds a duration for the zoom change, alongside the animate flag.
     */
    void setZoom(float zoom, long duration, boolean animate);

    void setMinZoomLevel(float minZoomLevel);

    void setMaxZoomLevel(float maxZoomLevel);

    float getMinZoomLevel();

    float getMaxZoomLevel();

    void setCompassEnabled(boolean enabled);

    void setMyLocationButtonEnabled(boolean enabled);

    void setZoomControlsEnabled(boolean enabled);

    void setAllGesturesEnabled(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setGestureScaleByMapCenter(boolean enabled);

    void setLogoPosition(int position);

    void setLogoLeftMargin(int margin);

    void setLogoBottomMargin(int margin);

    void showScale(boolean visible);

    void setCustomStyle(boolean shouldUpdate, String styleURL, String styleContent);

    void setCustomMapStyle(boolean shouldUpdate, String styleContent);

    void moveCamera(double latitude, double longitude, boolean animate);

    /**
     * The padding arguments run top, left, bottom, right, unlike Android's usual left, top, right,
     * bottom, so callers must keep this order.
     */
    void moveCamera(ArrayList<LatLng> coordinateList, int top, int left, int bottom, int right, boolean animate);

    Boolean is3DMap();

    void attachToParentView(ViewGroup viewGroup);

    Marker addMarker(Bitmap icon, double latitude, double longitude, float anchorX, float anchorY,
                       boolean draggable);
    Polyline addPolyline(List<LatLng> points, int color, int width, boolean geodesic, float zIndex);

    /**
     * Takes the Marker handle that addMarker returned.
     */
    void removeMarker(Marker xMarker);

    void addOnMapLoadedListener(OnMapLoadedListener internalCallback);

    void addCameraChangeListener(CameraChangeListener internalCallback);
}
