/*
 * Probes camera access by opening a real camera and, where the Camera object has a private
 * mHasPermission field, reading that field by reflection. openCamera tries the first camera facing
 * the requested way, or the only camera when exactly one exists, and returns null when none
 * matches or opening fails. hasCameraPermission requests the front camera and releases it before
 * returning an answer.
 */
package app.permissions.check;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import java.lang.reflect.Field;

public class CameraChecker implements PermissionChecker2 {

    public static Camera openCamera(int type) {
        int numCameras = Camera.getNumberOfCameras();

        for (int i = 0; i < numCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            // With a single camera, that camera is tried whatever way it faces, so a device with
            // only a back camera is still probed.
            if (info.facing == type || numCameras == 1) {
                Camera cam = null;
                try {
                    cam = Camera.open(i);
                    if (null != cam) {
                        // Writing the camera's own parameters back must reach the camera service,
                        // and a RuntimeException here is handled the same as a failed open.
                        cam.setParameters(cam.getParameters());
                    }
                    return cam;
                } catch (RuntimeException e) {
                    Log.e("Your_TAG", "Camera failed to open: " + e.getLocalizedMessage());
                    if (null != cam) {
                        try {
                            // Releases a camera that opened but then failed the parameter step.
                            cam.release();
                        } catch (Exception eEe) {
                            eEe.printStackTrace();
                        }
                    }
                } catch (Exception eee) {
                    eee.printStackTrace();
                }
                // 只尝试第一个匹配的摄像头
                break;
            }
        }
        // Reached with zero cameras, with no camera facing the requested way among several, or
        // after the first match failed to open.
        return null;
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // Both arguments are ignored; the answer comes only from the hardware probe.
        return hasCameraPermission();
    }

    public static boolean hasCameraPermission() {
        Camera camera = null;
        Field mHasPermission = null;

        try {
            camera = openCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // No usable camera is treated as no permission.
        if (camera == null) {
            return false;
        }

        try {
            Class<?> camera_cls = camera.getClass();
            // A missing field raises NoSuchFieldException, which leaves mHasPermission null.
            mHasPermission = camera_cls.getDeclaredField("mHasPermission");

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        if(mHasPermission == null){
            //如果反射为空 视为有权限
            camera.release();
            return true;
        }

        try {
            mHasPermission.setAccessible(true);
            // A false field value means denied; the finally block still releases the camera before
            // false is returned.
            if(!mHasPermission.getBoolean(camera)){
                return false;
            }
        } catch (IllegalAccessException e) {
            // An access failure falls through and reports true.
            e.printStackTrace();
        } finally {
            camera.release();
        }

        return true;
    }
}
