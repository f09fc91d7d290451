/*
 * Hosts a map inside a LinearLayout for a Lynx page and passes page calls and map events between
 * the page and a shared ILynxMapStrategy. createView gets the strategy, creates and configures the
 * map, registers listeners, then sends a moduleload global event saying whether this worked. The
 * setters and getters forward zoom, center, bounds, style, markers and polylines to the strategy.
 * Map-loaded and camera callbacks become mapload, zoomchange and viewdraw events, and each is sent
 * only if setEvents saw that event name. Markers are built on a pool thread, and a batch counter
 * throws away images from calls that a newer call has replaced.
 */
package com.bytedance.xelement.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.bytedance.xelement.map.interfaces.ILynxMapStrategy;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.lynx.react.bridge.Callback;
import com.lynx.react.bridge.JavaOnlyArray;
import com.lynx.react.bridge.JavaOnlyMap;
import com.lynx.react.bridge.ReadableArray;
import com.lynx.react.bridge.ReadableMap;
import com.lynx.tasm.TemplateAssembler;
import com.lynx.tasm.base.LLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.map.support.core.LatLngItem;
import app.map.support.core.MapStrategyFactory;
import app.map.support.core.MapThreadPool;
import app.map.support.core.api.CameraChangeListener;
import app.map.support.core.api.Marker;
import app.map.support.core.api.OnMapLoadedListener;
import app.map.support.core.api.Polyline;
import app.map.support.core.model.LatLng;
import g.r.f.o.r.q.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Each view instance keeps its own map handle and overlay lists, and the public map methods return
 * early while mAmap is null.
 */
@Keep
public class LynxMapView extends d<LinearLayout> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "LynxMapView";

    public static final String EVENT_MAP_LOAD = "mapload";

    public static final String EVENT_VIEW_DRAW = "viewdraw";

    public static final String EVENT_ZOOM_CHANGE = "zoomchange";

    /**
     * Set in createView from the process-wide strategy; it stays null if no strategy could be
     * created.
     */
    public ILynxMapStrategy mAmap;

    /**
     * Becomes true only when createView got a non-null strategy; its value is what the moduleload
     * event reports.
     */
    public boolean mIsModuleLoad = false;
    /**
     * These three flags are rewritten by setEvents from the page's event names and gate the
     * matching custom events.
     */
    public boolean mEnableMapLoadEvent = false;
    public boolean mEnableViewDrawEvent = false;
    public boolean mEnableZoomChangeEvent = false;
    /**
     * Set by the map-loaded callback and never cleared in this class; until then, camera changes
     * and showAnnotation send no viewdraw event.
     */
    public boolean mIsCameraLoad = false;

    public static final String EVENT_MODULE_LOAD = "moduleload";

    /**
     * Written from the map thread pool by showAnnotation while cameraChangeViewDraw may be
     * iterating it; a copy-on-write list lets that loop run over a snapshot without
     * ConcurrentModificationException.
     */
    public List<LatLngItem> mLatLngList = new CopyOnWriteArrayList<>();

    /**
     * Guarded by its own monitor, both when showAnnotation replaces markers and when image
     * callbacks add them.
     */
    public List<Marker> mMarkerList = new ArrayList<>();

    /**
     * Counts showAnnotation runs and is read and written only under the mMarkerList lock, so a
     * late image callback can tell whether its run is still current.
     */
    private int mMarkerBatch = 0;

    /**
     * Emptied and rebuilt on every showLine call; it is touched only on the caller's thread.
     */
    public List<Polyline> mPolylineList = new ArrayList<>();



    public LynxMapView(g.r.f.o.f context) {
        super(context);
    }

    @Override
    public LinearLayout createView(Context context) {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body below; the same guard opens every method here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 121726);
        if (proxy.isSupported) {
            return (LinearLayout) proxy.result;
        }
        LinearLayout ret = new LinearLayout(context);
        LLog.b(4, "LynxMapView", "createView");
        // 懒加载共享的地图实现
        PatchProxyResult factoryProxy = PatchProxy.proxy(new Object[0], null, MapStrategyFactory.changeQuickRedirect, true, 121699);
        ILynxMapStrategy strategy;
        if (factoryProxy.isSupported) {
            strategy = (ILynxMapStrategy) factoryProxy.result;
        } else {
            // Double-checked locking, so that concurrent first views create at most one strategy;
            // the static is then shared by every LynxMapView.
            if (MapStrategyFactory.sStrategy == null) {
                synchronized (MapStrategyFactory.class) {
                    if (MapStrategyFactory.sStrategy == null) {
                        // If this yields null, the setup below is skipped and moduleload reports
                        // false.
                        MapStrategyFactory.sStrategy = MapStrategyFactory.create("com.bytedance.xmap.api.impl.LynxMapStrategyImpl");
                    }
                }
            }
            strategy = MapStrategyFactory.sStrategy;
        }
        mAmap = strategy;
        if (mAmap != null) {
            // The strategy runs these steps in this order: create the map, init it, attach it to
            // the new layout, apply UI settings, and add listeners.
            mAmap.createMap(context);
            mAmap.init(null, 10.0f);
            mAmap.attachToParentView(ret);
            initUiSettings();
            addMapListner();
            mIsModuleLoad = true;
        }
        // Sent on both success and failure, so the page learns whether the map module is usable.
        sendModuleLoadEvent(mIsModuleLoad);
        return ret;
    }
    /**
     * Connects the strategy's map-loaded and camera callbacks to this view's event methods; it
     * does nothing without a map.
     */
    private void addMapListner() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121713).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        mAmap.addOnMapLoadedListener(new OnMapLoadedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMapLoaded() {
                // The flag is set before onMapLoad so that any camera callback from then on also
                // recomputes annotation positions.
                mIsCameraLoad = true;
                onMapLoad();
            }
        });
        mAmap.addCameraChangeListener(new CameraChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCameraChange(float zoom) {
                // zoomchange fires on every camera step and again on finish, so the page may
                // receive the same zoom value twice.
                onZoomChange(zoom);
                if (mIsCameraLoad) {
                    cameraChangeViewDraw();
                }
            }
            @Override
            public void onCameraChangeFinish(float zoom) {
                onZoomChange(zoom);
                if (mIsCameraLoad) {
                    cameraChangeViewDraw();
                }
            }
        });
    }

    /**
     * Turns each stored custom-widget annotation into its current screen point. For example, one
     * stored item gives changes = [{x, y, id}]. If any conversion returns null, the method returns
     * and no event is sent; an empty list sends nothing either.
     */
    private void cameraChangeViewDraw() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121728).isSupported) {
            return;
        }
        JavaOnlyArray changes = new JavaOnlyArray();
        for (LatLngItem latLngItem : mLatLngList) {
            final LatLng latLng = latLngItem.latLng;
            Point screenPosition = convertLatLngToPoint(latLng.lat, latLng.lng);
            if (screenPosition == null) {
                return;
            }
            JavaOnlyMap change = new JavaOnlyMap();
            change.putInt("x", screenPosition.x);
            change.putInt("y", screenPosition.y);
            change.putString("id", latLngItem.id);
            changes.pushMap(change);
        }
        if (changes.size() != 0) {
            onViewDraw(changes);
        }
    }

    /**
     * Returns null without a map; otherwise returns whatever screen point the strategy computes.
     */
    private Point convertLatLngToPoint(double latitude, double longitude) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(latitude), new Double(longitude)}, this, changeQuickRedirect, false, 121731);
        if (proxy.isSupported) {
            return (Point) proxy.result;
        }
        if (mAmap == null) {
            return null;
        }
        return mAmap.getScreenLocation(latitude, longitude);
    }

    /**
     * Applies the bundled custom style files and turns off zoom controls, compass, my-location
     * button, scale bar and rotate gestures.
     */
    private void initUiSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121734).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        LLog.b(4, "LynxMapView", "start initUiSettings");
        mAmap.setCustomStyle(true,"lynx_map_style.data","lynx_map_style_extra.data");
        //设置地图放大缩小控件是否显示
        mAmap.setZoomControlsEnabled(false);
        //设置指南针控件是否显示(罗盘)
        mAmap.setCompassEnabled(false);
        //设置地图我的位置按钮是否显示
        mAmap.setMyLocationButtonEnabled(false);
        //设置比例尺控件是否显示
        mAmap.showScale(false);
        //设置地图手势旋转是否启用
        mAmap.setRotateGesturesEnabled(false);
        LLog.b(4, "LynxMapView", "stop initUiSettings");
    }

    @Override
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121739).isSupported) {
            return;
        }
        // The base class is torn down first, then the shared strategy's map is destroyed.
        super.destroy();
        if (mAmap != null) {
            mAmap.onDestroy();
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: with density 2.0, 10 dp gives
     * 20.5, which becomes 20 px.
     */
    private int dp2px(float dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dp}, this, changeQuickRedirect, false, 121724);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return (int) (mContext.getResources().getDisplayMetrics().density * dp + 0.5f);
    }





    /**
     * Sends mapload only if the page registered it and a Lynx context exists. The event goes to
     * the assembler when one is present and always to the runtime, the same dispatch used by
     * onViewDraw and onZoomChange.
     */
    public void onMapLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121723).isSupported) {
            return;
        }


        if (mEnableMapLoadEvent && getLynxContext() != null) {
            g.r.f.o.f context = getLynxContext();
            g.r.f.a runtime = context.m;
            g.r.f.r.b event = new g.r.f.r.b(getSign(), EVENT_MAP_LOAD);
            TemplateAssembler assembler = runtime.a;
            if (assembler != null) {
                assembler.o(event);
            }
            runtime.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event);
        }
    }

    /**
     * Sends viewdraw with a "changes" array of {x, y, id} maps, built by cameraChangeViewDraw or
     * showAnnotation.
     */
    public void onViewDraw(JavaOnlyArray changes) {
        if (PatchProxy.proxy(new Object[]{changes}, this, changeQuickRedirect, false, 121714).isSupported) {
            return;
        }


        if (mEnableViewDrawEvent && getLynxContext() != null) {
            g.r.f.r.b event = new g.r.f.r.b(getSign(), EVENT_VIEW_DRAW);
            event.d.put("changes",changes);
            g.r.f.o.f context = getLynxContext();
            g.r.f.a runtime = context.m;
            TemplateAssembler assembler = runtime.a;
            if (assembler != null) {
                assembler.o(event);
            }
            runtime.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event);
        }
    }

    /**
     * Sends zoomchange with the float under "zoom", using the same gating and dispatch as
     * onMapLoad.
     */
    public void onZoomChange(float f) {
        if (PatchProxy.proxy(new Object[]{new Float(f)}, this, changeQuickRedirect, false, 121733).isSupported) {
            return;
        }


        if (mEnableZoomChangeEvent && getLynxContext() != null) {
            g.r.f.r.b event = new g.r.f.r.b(getSign(), EVENT_ZOOM_CHANGE);
            event.d.put("zoom", f);
            g.r.f.o.f context = getLynxContext();
            g.r.f.a runtime = context.m;
            TemplateAssembler assembler = runtime.a;
            if (assembler != null) {
                assembler.o(event);
            }
            runtime.a(g.r.f.a.b.kLynxEventTypeCustomEvent, event);
        }
    }

    @Override
    public void setEvents(Map<String, Object> events) {
        if (PatchProxy.proxy(new Object[]{events}, this, changeQuickRedirect, false, 121717).isSupported) {
            return;
        }
        // Presence of a key alone enables an event, whatever its value; a null map leaves the
        // earlier flags unchanged.
        super.setEvents(events);
        if (events != null) {
            mEnableMapLoadEvent = events.containsKey(EVENT_MAP_LOAD);
            mEnableViewDrawEvent = events.containsKey(EVENT_VIEW_DRAW);
            mEnableZoomChangeEvent = events.containsKey(EVENT_ZOOM_CHANGE);
        }
    }

    /**
     * A null or empty path is ignored; otherwise the style at that path replaces the current one.
     */
    public void setMapStyle(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 121732).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (path == null || path.length() == 0) {
            return;
        }
        mAmap.setCustomMapStyle(true, path);
    }



    /**
     * Replaces all markers with the given annotations. The work runs on the map thread pool, so
     * the method returns before any marker exists. A null or empty array keeps the old markers.
     */
    public void showAnnotation(ReadableArray annotations) {
        if (PatchProxy.proxy(new Object[]{annotations}, this, changeQuickRedirect, false, 121711).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (annotations == null || annotations.size() == 0) {
            return;
        }
        LLog.b(4, "LynxMapView", "showAnnotation");
        MapThreadPool.getInstance().getExecutor().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121710).isSupported) {
                    return;
                }
                // The class-wide lock serializes runs across every LynxMapView instance, and it is
                // held through the latch wait below, so the next run starts only after this one's
                // images have settled or timed out.
                synchronized (LynxMapView.class) {
                    final int batch;
                    synchronized (mMarkerList) {
                        if (mMarkerList != null && mMarkerList.size() != 0) {
                            for (Marker marker : mMarkerList) {
                                if (marker != null) {
                                    marker.destroy();
                                }
                            }
                            mMarkerList.clear();
                        }
                        // Raising the batch under the same lock as the clear means callbacks from
                        // earlier runs see a different number and discard their markers.
                        batch = ++mMarkerBatch;
                    }
                    if (mLatLngList != null && mLatLngList.size() != 0) {
                        mLatLngList.clear();
                    }

                    JavaOnlyArray changes = new JavaOnlyArray();

                    // One count per annotation; each image success or failure releases one.
                    final CountDownLatch latch = new CountDownLatch(annotations.size());
                    for (int i = 0; i < annotations.size(); i++) {
                        ReadableMap annotation = annotations.getMap(i);
                        // Only the first pair in "points" is used, with index 1 passed first and
                        // index 0 second.
                        final LatLng latLng = new LatLng(annotation.getArray("points").getArray(0).getDouble(1),
                                annotation.getArray("points").getArray(0).getDouble(0));
                        ReadableMap extra = annotation.getMap("extra");
                        // The angle is inverted against 360: rotateAngle 90 gives 270, and a
                        // missing angle gives 360.
                        final float rotate = (float) (360.0 - annotation.getDouble("rotateAngle", 0.0));
                        final float alpha = extra == null ? 1.0f : (float)extra.getDouble("alpha", 1.0);

                        ReadableMap imageSize = annotation.getMap("imageSize");
                        ImageRequest imageRequest = null;
                        // With imageSize {width: 20, height: 10} and density 3.0, the decode is
                        // resized to 60 by 30 px; without imageSize, the image loads at its own
                        // size.
                        if (imageSize != null) {
                            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(annotation.getString("imageUrl")));
                            final ResizeOptions resizeOptions= new ResizeOptions(dp2px((float)imageSize.getInt("width")), dp2px((float)imageSize.getInt("height")));
                            imageRequestBuilder.setResizeOptions(resizeOptions);
                            imageRequest = imageRequestBuilder.build();
                        } else {
                            imageRequest = ImageRequest.fromUri(annotation.getString("imageUrl"));
                        }



                        ImagePipeline imagePipeline = Fresco.getImagePipeline();

                        BaseBitmapDataSubscriber dataSubscriber = new BaseBitmapDataSubscriber() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onNewResultImpl(Bitmap bitmap) {
                                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 121709).isSupported) {
                                    return;
                                }
                                // The marker is added first and kept only if its run is still
                                // current; otherwise it is destroyed right away, as in run 1
                                // resolving after run 2 has set the batch to 2.
                                Marker marker = mAmap.addMarker(bitmap, latLng.lat, latLng.lng, rotate, alpha, true);
                                synchronized (mMarkerList) {
                                    if (batch == mMarkerBatch) {
                                        mMarkerList.add(marker);
                                    } else if (marker != null) {
                                        marker.destroy();
                                    }
                                }
                                LLog.b(4, "LynxMapView", "onLoadSuccess");
                                latch.countDown();
                            }

                            @Override
                            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                                if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 121708).isSupported) {
                                    return;
                                }
                                LLog.b(4, "LynxMapView", "onLoadFailure");
                                latch.countDown();
                            }
                        };
                        // CallerThreadExecutor runs the subscriber on whichever thread delivers
                        // the result, so addMarker is called from that thread.
                        imagePipeline.fetchDecodedImage(imageRequest, null)
                                .subscribe(dataSubscriber, CallerThreadExecutor.getInstance());

                        boolean customWigetView = annotation.getBoolean("customWigetView", false);
                        // Only annotations with customWigetView are tracked for screen positions
                        // and included in viewdraw; the others get only a marker.
                        if (customWigetView) {
                            Point screenPosition = convertLatLngToPoint(latLng.lat, latLng.lng);
                            if (screenPosition == null) {
                                // With no screen point the whole run ends here, so later
                                // annotations are not requested and the latch wait below is
                                // skipped.
                                return;
                            }
                            String id = annotation.getString("id");
                            JavaOnlyMap change = new JavaOnlyMap();
                            change.putInt("x", screenPosition.x);
                            change.putInt("y", screenPosition.y);
                            change.putString("id", id);
                            changes.pushMap(change);
                            // The id is kept with its position so that cameraChangeViewDraw can
                            // report it again on every camera move.
                            mLatLngList.add(new LatLngItem(latLng,id));
                        }

                    }
                    // Before the map has loaded, positions are still stored, but no event is sent
                    // until the camera moves after loading.
                    if (mIsCameraLoad && changes.size() != 0) {
                        onViewDraw(changes);
                    }
                    //最多等待3秒, 直到标记图片加载结束
                    try {
                        // The timeout result is ignored; an image that arrives later is still
                        // checked against the batch number.
                        latch.await(3000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }





    /**
     * Replaces all polylines with the given list, building each one on the caller's thread. An
     * empty or null array keeps the existing lines.
     */
    public void showLine(ReadableArray polylines) {
        if (PatchProxy.proxy(new Object[]{polylines}, this, changeQuickRedirect, false, 121730).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (polylines == null || polylines.size() == 0) {
            return;
        }
        if (mPolylineList != null && mPolylineList.size() != 0) {
            for (Polyline polyline : mPolylineList) {
                if (polyline != null) {
                    polyline.remove();
                }
            }
            mPolylineList.clear();
        }

        for (int i = 0; i < polylines.size(); i++) {
            ReadableMap polyLineMap = polylines.getMap(i);
            // Every pair in "points" becomes one vertex, through getLngLats.
            ArrayList<LatLng> findPoints = getLngLats(polyLineMap.getArray("points"));

            // The default width is px2dp(10) with no conversion back to pixels: with density 3.0,
            // 10 / 3 + 0.5 = 3.83, which gives 3.
            int width = px2dp(10);
            int color = argb2rgba(Color.argb(255, 255, 0, 0));
            boolean isDotLine = false;
            float alpha = 1.0f;
            ReadableMap extra = polyLineMap.getMap("extra");
            if (extra != null) {
                // line_width is read as dp and converted to pixels; for example, 4 dp at density
                // 2.0 gives 8 px.
                width = dp2px((float) extra.getDouble("line_width", px2dp(10)));
                // stroke_color comes from the page as RGBA; the default red 0xFFFF0000 becomes
                // 0xFF0000FF in that order.
                color = extra.getInt("stroke_color", argb2rgba(Color.argb(255, 255, 0, 0)));
                isDotLine = extra.getBoolean("isDottedLine", false);
                alpha = (float) extra.getDouble("alpha", 1.0);
            }
            // Converted back to Android's ARGB layout before it reaches the strategy, so
            // 0xFF0000FF becomes 0xFFFF0000.
            color = rgba2argb(color);

            Polyline polyline = mAmap.addPolyline(findPoints, width, color, isDotLine, alpha);
            mPolylineList.add(polyline);
        }
    }


    //前端设置缩放
    public void setZoom(ReadableMap options) {
        // "zoom" is read without a default, and "isanimate" defaults to true.
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 121738).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (options == null || options.size() == 0) {
            return;
        }
        float zoomLevel = (float) options.getDouble("zoom");
        boolean isAnimate = options.getBoolean("isanimate", true);
        if (isAnimate) {
            mAmap.setZoom(zoomLevel, true);
        } else {
            mAmap.setZoom(zoomLevel, false);
        }
    }

    public void getZoom(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 121725).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        // The current zoom goes to the callback after a leading 0, the same shape getCenter and
        // getBound use.
        float zoomLevel = mAmap.getZoom();
        callback.invoke(0, zoomLevel);
    }


    /**
     * Broadcasts one boolean in an array as the moduleload global event through the view's
     * context.
     */
    public void sendModuleLoadEvent(boolean isModuleLoad) {
        if (PatchProxy.proxy(new Object[]{new Byte(isModuleLoad ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 121718).isSupported) {
            return;
        }
        LLog.b(4, "LynxMapView", "sendModuleLoadEvent:" + isModuleLoad);
        JavaOnlyArray javaOnlyArray = new JavaOnlyArray();
        javaOnlyArray.pushBoolean(isModuleLoad);
        mContext.sendGlobalEvent(EVENT_MODULE_LOAD, javaOnlyArray);
    }



    /**
     * Converts [a, b] pairs into LatLng values, passing index 1 first and index 0 second. A null
     * array gives an empty list, and each entry must hold at least two numbers.
     */
    private ArrayList<LatLng> getLngLats(ReadableArray coordinates) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinates}, this, changeQuickRedirect, false, 121727);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        if (coordinates == null) {
            return new ArrayList<>();
        }

        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < coordinates.size(); i++) {
            ReadableArray point = coordinates.getArray(i);
            LatLng latLng = new LatLng(point.getDouble(1), point.getDouble(0));
            latLngs.add(latLng);
        }
        return latLngs;
    }

    private int argb2rgba(int color) {
        // Moves the alpha byte from the top to the bottom: 0xAARRGGBB << 8 gives 0xRRGGBB00, and
        // >>> 24 gives 0x000000AA, which OR together to 0xRRGGBBAA.
        return color << 8 | color >>> 24;
    }

    private int rgba2argb(int color) {
        // Reverses argb2rgba: 0xRRGGBBAA << 24 gives 0xAA000000, and >>> 8 gives 0x00RRGGBB, which
        // OR together to 0xAARRGGBB.
        return color << 24 | color >>> 8;
    }

    private int px2dp(float pxValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(pxValue)}, this, changeQuickRedirect, false, 121712);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Rounds to the nearest dp: 10 px at density 2.0 gives 5.5, which becomes 5.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return  (int) (pxValue / scale + 0.5f);
    }






    public void setInitZoom(float zoom) {
        if (PatchProxy.proxy(new Object[]{new Float(zoom)}, this, changeQuickRedirect, false, 121715).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        // Always jumps without animation, unlike setZoom.
        mAmap.setZoom(zoom, false);
    }

    public void setCenter(ReadableMap options) {
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 121720).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }

        if (options == null || options.size() == 0) {
            return;
        }

        // Unlike setInitCenter, there is no size check, so "center" must exist and hold two
        // numbers; it is read index 1 first and index 0 second.
        ReadableArray center = options.getArray("center");
        boolean isAnimate = options.getBoolean("isanimate", true);
        if (isAnimate) {
            mAmap.moveCamera(center.getDouble(1), center.getDouble(0), true);
        } else {
            mAmap.moveCamera(center.getDouble(1), center.getDouble(0), false);
        }
    }

    public void setInitCenter(ReadableArray center) {
        if (PatchProxy.proxy(new Object[]{center}, this, changeQuickRedirect, false, 121719).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }

        // Arrays with fewer than two entries are ignored; the move is never animated.
        if (center == null || center.size() < 2) {
            return;
        }
        mAmap.moveCamera(center.getDouble(1), center.getDouble(0), false);
    }

    public void setInitBound(ReadableMap map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 121721).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (map == null || map.size() == 0) {
            return;
        }
        // The camera fits every point in "points", with padding entries 1, 3, 0 and 2 converted
        // from dp and passed in that order.
        ReadableArray initBound = map.getArray("points");;
        ArrayList<LatLng> coordinates = getLngLats(initBound);
        LLog.b(4, "LynxMapView", "onViewDraw initBound = " + initBound);
        ReadableArray padding = map.getArray("padding");
        if (padding != null) {
            mAmap.moveCamera(coordinates,dp2px(padding.getInt(1)), dp2px(padding.getInt(3)),
                    dp2px(padding.getInt(0)),dp2px(padding.getInt(2)), false
            );
        } else {
            // With no padding, 100 is passed for all four sides without dp conversion.
            mAmap.moveCamera(coordinates, 100, 100, 100, 100, false);
        }
    }

    public void setBound(ReadableMap options) {
        if (PatchProxy.proxy(new Object[]{options}, this, changeQuickRedirect, false, 121716).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }

        if (options == null || options.size() == 0) {
            return;
        }
        // The points and padding are nested under "bound", which must be present; "isanimate"
        // defaults to true.
        ReadableMap bound = options.getMap("bound");
        ReadableArray initBound = bound.getArray("points");
        ArrayList<LatLng> coordinates = getLngLats(initBound);
        boolean isAnimate = options.getBoolean("isanimate", true);
        ReadableArray padding = bound.getArray("padding");
        if (padding != null) {
            if(isAnimate){
                mAmap.moveCamera(coordinates,dp2px(padding.getInt(1)), dp2px(padding.getInt(3)),
                        dp2px(padding.getInt(0)),dp2px(padding.getInt(2)), true
                );
            }
            else {
                mAmap.moveCamera(coordinates,dp2px(padding.getInt(1)), dp2px(padding.getInt(3)),
                        dp2px(padding.getInt(0)),dp2px(padding.getInt(2)), false
                );
            }
        } else {
            if(isAnimate){
                mAmap.moveCamera(coordinates, 100, 100, 100, 100, true);
            }
            else{
                mAmap.moveCamera(coordinates, 100, 100, 100, 100, false);
            }
        }
    }

    public void getCenter(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 121722).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Answers [lng, lat], the reverse of the field order in LatLng.
        LatLng center = mAmap.getCenter();
        JavaOnlyArray array = new JavaOnlyArray();
        array.pushDouble(center.lng);
        array.pushDouble(center.lat);
        callback.invoke(0, array);
    }

    public void getBound(Callback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 121737).isSupported) {
            return;
        }
        if (mAmap == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // Returns without calling the callback when the strategy has no visible region.
        HashMap<String, Double> bounds = mAmap.getVisibleRegion();
        if (bounds == null) {
            return;
        }
        JavaOnlyArray boundingArray = new JavaOnlyArray();
        JavaOnlyArray farLeft = new JavaOnlyArray();
        JavaOnlyArray farRight = new JavaOnlyArray();
        JavaOnlyArray nearLeft = new JavaOnlyArray();
        JavaOnlyArray nearRight = new JavaOnlyArray();

        // Each corner gets lng then lat, and only for keys present in the map, so a missing key
        // leaves that corner with fewer than two entries.
        if (bounds.get("far_left_lng") != null) {
            farLeft.pushDouble(bounds.get("far_left_lng"));
        }
        if (bounds.get("far_left_lat") != null) {
            farLeft.pushDouble(bounds.get("far_left_lat"));
        }
        if (bounds.get("far_right_lng") != null) {
            farRight.pushDouble(bounds.get("far_right_lng"));
        }
        if (bounds.get("far_right_lat") != null) {
            farRight.pushDouble(bounds.get("far_right_lat"));
        }
        if (bounds.get("near_left_lng") != null) {
            nearLeft.pushDouble(bounds.get("near_left_lng"));
        }

        if (bounds.get("near_left_lat") != null) {
            nearLeft.pushDouble(bounds.get("near_left_lat"));
        }
        if (bounds.get("near_right_lng") != null) {
            nearRight.pushDouble(bounds.get("near_right_lng"));
        }
        if (bounds.get("near_right_lat") != null) {
            nearRight.pushDouble(bounds.get("near_right_lat"));
        }

        // The corners are always sent in the order far left, far right, near left, near right.
        boundingArray.pushArray(farLeft);
        boundingArray.pushArray(farRight);
        boundingArray.pushArray(nearLeft);
        boundingArray.pushArray(nearRight);
        callback.invoke(0, boundingArray);
    }
}
