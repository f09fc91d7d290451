/*
 * Decides whether a sampled CPU speed counts as too high, and tracks scene changes between calls.
 * exceedsThreshold picks the background or foreground limits from a CpuExceptionConfig, checks the
 * device's current scenes against the per-scene limits, then falls back to the process-wide limit.
 * hasSceneChanged remembers the last scene in shared static state.
 */
package app.cpu.detect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.cpu.DeviceInfoProvider;
import app.cpu.config.CpuExceptionConfig;

/**
 *  cpu 过高场景的检测者
 */
public class CpuExceptionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the scene seen by the previous hasSceneChanged call. It is null until the first call,
     * so that call always reports a change.
     */
    public static String lastSceneKey;

    public CpuExceptionChecker() {
    }

    public static boolean hasSceneChanged() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 95210);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            PatchProxyResult innerResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 95212);
            if (innerResult.isSupported) {
                return (Boolean)innerResult.result;
            } else {
                String sceneKey = DeviceInfoProvider.getInstance().getCurrentScene();
                // getCurrentScene must not return null here. For example, if the last scene was
                // "home", a current "home" gives false, while a current "play" gives true and
                // stores "play".
                boolean changed = true ^ sceneKey.equals(lastSceneKey);
                lastSceneKey = sceneKey;
                return changed;
            }
        }
    }

    public static boolean exceedsThreshold(CpuExceptionConfig config, double cpuSpeed, boolean isBackGround) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config, cpuSpeed, new Byte(isBackGround ? (byte) 1 : (byte) 0)}, (Object)null, changeQuickRedirect, true, 95213);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else if (isBackGround) {
            // 先按当前场景的阈值判断，未超出时再按进程整体阈值判断
            boolean isExceed = false;
            String key;
            int i;
            String[] scenes;
            int count;
            double maxSpeed;
            // Scenes are tried in the order DeviceInfoProvider lists them, stopping at the first
            // one whose non-negative limit is exceeded.
            if (!config.backSceneMaxSpeedMap.isEmpty()) {
                scenes = DeviceInfoProvider.getInstance().scenes;
                count = scenes.length;

                for(i = 0; i < count; ++i) {
                    key = scenes[i];
                    if (config.backSceneMaxSpeedMap.containsKey(key)) {
                        maxSpeed = (Double)config.backSceneMaxSpeedMap.get(key);
                        if (maxSpeed >= 0.0D) {
                            isExceed = cpuSpeed > maxSpeed;
                            if (isExceed) {
                                break;
                            }
                        }
                    }
                }
            }

            // The process limit is checked whenever no scene fired, so scene limits can only
            // tighten detection. With the default limit of 3.0 and a scene limit of 5.0, a
            // background speed of 4.0 still returns true.
            if (!isExceed) {
                isExceed = cpuSpeed > config.maxProcessBackCpuSpeed;
            }

            return isExceed;
        } else {
            boolean isExceed = false;
            String key;
            String[] scenes;
            int count;
            int i;
            double maxSpeed;
            // The same rule applies with the foreground limits. A scene limit of 2.0 and a speed
            // of 2.5 return true at once, while a speed of 1.5 under the default 6.0 limit returns
            // false.
            if (!config.foreSceneMaxSpeedMap.isEmpty()) {
                scenes = DeviceInfoProvider.getInstance().scenes;
                count = scenes.length;

                for(i = 0; i < count; ++i) {
                    key = scenes[i];
                    if (config.foreSceneMaxSpeedMap.containsKey(key)) {
                        maxSpeed = (Double)config.foreSceneMaxSpeedMap.get(key);
                        if (maxSpeed >= 0.0D) {
                            isExceed = cpuSpeed > maxSpeed;
                            if (isExceed) {
                                break;
                            }
                        }
                    }
                }
            }

            if (!isExceed) {
                isExceed = cpuSpeed > config.maxProcessForeCpuSpeed;
            }

            return isExceed;
        }
    }
}
