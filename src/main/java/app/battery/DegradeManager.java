/*
 * Turns periodic performance reports into a degrade level (1, 2 or low-power 11) and fans trigger
 * and recover calls out to every registered BaseDegradeTask. Each task gets degradeMonitor, which
 * turns those calls into tracker events. DegradeState objects, one per level, measure how long
 * temperature and stall-rate or FPS readings have stayed past their thresholds. Their boolean
 * result is the kind updateDegradeState accepts. The low-power path and the threshold path share
 * degradeStartTime as one recovery timer, and the trigger flags. initConfig must run before
 * updateDegradeState, because the level states are only created there.
 */
package app.battery;

import com.bytedance.android.live.base.abtest.ClientDegradeConfig;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.degrade.BaseDegradeTask;
import com.bytedance.android.livesdkapi.degrade.IDegradeManager;
import com.bytedance.android.livesdkapi.degrade.IDegradeMonitor;

import app.config.AbTestReader;
import app.config.LiveSettings;
import app.events.EventBus;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.live.stats.EventTracker;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Manages battery and performance degradation state.
 *
 * <p>Uses device temperature, UI stall rate and FPS thresholds to decide whether degradation
 * is needed. Triggers registered {@link BaseDegradeTask}s when a level is entered, and recovers
 * them once the recovery duration has passed.
 *
 * <p>Supports three degradation levels:
 * <ul>
 *   <li><b>Level 1</b> — reported as "serious"</li>
 *   <li><b>Level 2</b> — reported as "critical"</li>
 *   <li><b>Level 11</b> — low power mode, reported as "low_battery"</li>
 * </ul>
 */
public class DegradeManager implements IDegradeManager {
    /**
     * Stay null until initConfig builds them; updateDegradeState dereferences both.
     */
    public DegradeState levelOneState;
    public DegradeState levelTwoState;
    public ClientDegradeConfig clientConfig = null;
    public boolean clientEnabled = false;

    /**
     * 0 after recoverAll, otherwise the last level passed to triggerDegrade (1, 2 or 11).
     */
    public int degradeLevel = 0;
    public boolean lowPowerTriggered = false;
    public boolean degradeTwoTriggered = false;
    public boolean degradeOneTriggered = false;
    /**
     * Set false by any trigger; the low-power path checks it before calling recoverAll, while the
     * threshold path checks isDegraded instead.
     */
    public boolean recovered = true;

    /**
     * Start of the recovery wait, not of the degradation: set on the first calm report and cleared
     * to -1 whenever a degrade condition is active; -1 means not running.
     */
    public long degradeStartTime = -1L;
    /**
     * Time of the first low-power report in the current unbroken run, or -1.
     */
    public long lowPowerStartTime = -1L;
    /**
     * volatile makes the write at the end of initConfig visible to threads that later read the
     * flag.
     */
    public volatile boolean configInitialized = false;

    /**
     * Keyed by a caller-chosen int; the concurrent map lets register and unregister run while
     * trigger or recover iterate keySet, and a key removed mid-loop yields null from get, hence
     * the null checks there.
     */
    public Map<Integer, BaseDegradeTask> degradeTasks = new ConcurrentHashMap();

    public final IDegradeMonitor degradeMonitor = new IDegradeMonitor() {
        public final Map<String, String> buildParams(Map<String, String> extra, int level, boolean recover) {
            Map<String, String> params = new HashMap<>();
            // Recover events get no degrade_level, and an unknown level leaves it out too; extra
            // is copied afterwards, so it overrides on a shared key. Example: level 2, not
            // recovering, extra {scene=x} gives {degrade_level=critical, scene=x}.
            if (!recover) {
                switch (level) {
                    case 1: params.put("degrade_level", "serious"); break;
                    case 2: params.put("degrade_level", "critical"); break;
                    case 11: params.put("degrade_level", "low_battery"); break;
                }
            }
            if (extra != null) params.putAll(extra);
            return params;
        }

        @Override
        public void updateDegradeMonitor(Map<String, String> extra, int level, boolean isRecover, boolean flag) {
            Map<String, String> params = buildParams(extra, level, isRecover);
            String key = isRecover ? "livesdk_performance_monitor_biz_recover" : "livesdk_performance_monitor_biz_degrade";
            EventTracker.getInstance().sendLog(key, params);
        }

        @Override
        public void updateNotifyMonitor(Map<String, String> extra, int level, boolean isRecover, boolean flag) {
            Map<String, String> params = buildParams(extra, level, isRecover);
            String key = isRecover ? "livesdk_performance_monitor_recover_notify" : "livesdk_performance_monitor_degrade_notify";
            EventTracker.getInstance().sendLog(key, params);
        }
    };

    public DegradeManager() {
        // The instance is published to ServiceLocator here, before initConfig has created the
        // level states.
        ServiceLocator.register(IDegradeManager.class, this);
    }

    /**
     * Check if the device is currently in a degraded state.
     *
     * @return true if any degradation level (1 or 2) is active
     */
    public boolean isDegraded() {
        // Low-power level 11 is not counted, so a device only in low power reports false.
        return this.degradeOneTriggered || this.degradeTwoTriggered;
    }

    @Override
    public int getCurrentDegradeLevel() { return degradeLevel; }

    // --- Config Initialization ---

    /**
     * Loads the client degrade config once and creates the per-level states.
     */
    public final void initConfig() {
        if (this.configInitialized) return;
        try {
            ClientDegradeConfig config = AbTestReader.readSettingOrAbTest(LiveSettings.degradeConfig);
            this.clientConfig = config;
            // A null config leaves clientEnabled false, so the server threshold setting is used.
            // On an exception the old value is kept. The states are still built after the catch,
            // so a failing read still yields usable states.
            this.clientEnabled = config != null && config.getEnableClient();
        } catch (Exception e) {
            LogUtils.error("IDegradeManager", LiveUtils.builder("检查客户端实验时发生异常,message = ")
                    .append(e.getMessage()).toString());
            e.printStackTrace();
        }
        this.levelOneState = new DegradeState(1, this.clientEnabled);
        this.levelTwoState = new DegradeState(2, this.clientEnabled);
        this.configInitialized = true;
    }

    // --- Core State Update Methods ---

    /**
     * Update low-power mode state. Triggers level 11 degrade if low power
     * is active for 15 seconds; when it ends, starts the recovery timer.
     *
     * @param isLowPower true if low power mode is reported
     */
    public final void updateLowPowerState(boolean isLowPower) {
        if (isLowPower) {
            // While low power stays triggered, the recovery timer keeps being cleared, so the wait
            // starts fresh once low power ends.
            if (this.lowPowerTriggered) { this.degradeStartTime = -1L; return; }
            // The start time is kept across reports. Example: first report at t=0 s, a report at
            // 14 s does nothing, a report at 15 s triggers level 11.
            if (this.lowPowerStartTime < 0L) this.lowPowerStartTime = System.currentTimeMillis();
            if (this.lowPowerStartTime > 0L && System.currentTimeMillis() - this.lowPowerStartTime >= 15000L) {
                triggerDegrade(11);
                this.lowPowerTriggered = true;
                this.degradeStartTime = -1L;
                // Entering low power drops the level 1 and 2 flags, so isDegraded turns false;
                // this state then recovers only through the else branch below, which tests
                // recovered.
                this.degradeOneTriggered = false;
                this.degradeTwoTriggered = false;
            }
        } else {
            // Ending the run drops its start, so a new run needs a full 15 s again; the recovery
            // timer starts only once, and recoverAll runs only after a trigger and an elapsed
            // wait.
            this.lowPowerStartTime = -1L;
            if (this.degradeStartTime < 0L) this.degradeStartTime = System.currentTimeMillis();
            if (!this.recovered && shouldRecover()) recoverAll();
        }
    }

    /**
     * Update degradation levels.
     * Level 2 (severe) takes priority over Level 1 (gentle).
     *
     * @param isSevere whether the level 2 conditions are met
     * @param isGentle whether the level 1 conditions are met
     */
    public final void updateDegradeState(boolean isSevere, boolean isGentle) {
        if (isSevere) {
            this.degradeStartTime = -1L;
            // Returns while level 2 is already active, so tasks are notified once per entry. With
            // level 1 active, !degradeOneTriggered is false, so it escalates to 2.
            if (!this.degradeOneTriggered && isDegraded()) return;
            triggerDegrade(2);
            // Both levels restart their timers, so each must see a full duration of new readings
            // before it can fire again.
            this.levelTwoState.resetTimers();
            this.levelOneState.resetTimers();
            this.degradeOneTriggered = false;
            this.degradeTwoTriggered = true;
            this.lowPowerTriggered = false;
        } else if (isGentle) {
            this.degradeStartTime = -1L;
            // Returns while level 1 is already active; with level 2 active it proceeds and steps
            // down to level 1. Only the level-one timers are reset here.
            if (!this.degradeTwoTriggered && isDegraded()) return;
            triggerDegrade(1);
            this.levelOneState.resetTimers();
            this.degradeOneTriggered = true;
            this.degradeTwoTriggered = false;
            this.lowPowerTriggered = false;
        } else if (isDegraded()) {
            // The first calm report while degraded starts the wait; later calm reports recover
            // once shouldRecover passes.
            if (this.degradeStartTime < 0L) this.degradeStartTime = System.currentTimeMillis();
            if (shouldRecover()) recoverAll();
        }
    }

    /**
     * Check if the recovery duration has elapsed since the recovery timer started.
     */
    public final boolean shouldRecover() {
        // A timer value of zero or below means no wait is running.
        if (this.degradeStartTime <= 0L) return false;
        long duration = System.currentTimeMillis() - this.degradeStartTime;
        long recoverDuration;
        if (clientEnabled) {
            // The setting is read again on every call rather than taken from clientConfig.
            ClientDegradeConfig config = AbTestReader.readSettingOrAbTest(LiveSettings.degradeConfig);
            recoverDuration = config.getRecoverDuration();
        } else {
            DegradeConfig config = LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue();
            if (config == null) recoverDuration = 60000L;
            else recoverDuration = config.recoverDuration;
        }
        // The duration is in milliseconds, as it is compared with a currentTimeMillis difference.
        // A non-positive value falls back to 60 s, so a config of 0 still waits 60000 ms.
        if (recoverDuration <= 0L) recoverDuration = 60000L;
        return duration >= recoverDuration;
    }

    // --- Recovery and Trigger ---

    public final void recoverAll() {
        // Flags are cleared before tasks run. Each task gets a fresh empty map, and a task that
        // throws is logged while the loop goes on to the others.
        this.recovered = true;
        this.degradeOneTriggered = false;
        this.degradeTwoTriggered = false;
        this.lowPowerTriggered = false;
        this.degradeLevel = 0;
        for (Integer token : this.degradeTasks.keySet()) {
            try {
                BaseDegradeTask task = this.degradeTasks.get(token);
                if (task != null) task.onRecoverAllFeatures(new HashMap(), this.degradeMonitor);
            } catch (Exception e) {
                LogUtils.error("IDegradeManager", "恢复功能时发生异常：type = " + token + "; message = " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Trigger degradation to the specified level and notify all registered tasks.
     * For levels 1 and 2, also posts an {@link InviteSuccessConsumer} event.
     */
    public final void triggerDegrade(int level) {
        // Level and recovered change before any callback, so getCurrentDegradeLevel already
        // returns the new level inside a task; a level other than 1, 2 or 11 calls no task method.
        this.recovered = false;
        this.degradeLevel = level;
        for (Integer token : this.degradeTasks.keySet()) {
            try {
                BaseDegradeTask task = this.degradeTasks.get(token);
                if (task == null) continue;
                switch (level) {
                    case 1:
                        task.onTriggerDegradeOne(level, new HashMap(), this.degradeMonitor);
                        break;
                    case 2:
                        task.onTriggerDegradeTwo(level, new HashMap(), this.degradeMonitor);
                        break;
                    case 11:
                        task.onTriggerLowPowerMode(level, new HashMap(), this.degradeMonitor);
                        break;
                }
            } catch (Exception e) {
                LogUtils.error("IDegradeManager", "触发降级时发生异常：type = " + token + "; message = " + e.getMessage());
                e.printStackTrace();
            }
        }
        // Posted once after the loop, also when no task is registered.
        if (level == 1 || level == 2) {
            EventBus.getInstance().post(new InviteSuccessConsumer(true, level));
        }
    }

    @Override
    public void registerDegradeTask(int key, BaseDegradeTask task) {
        // A second task under the same key replaces the first.
        this.degradeTasks.put(key, task);
    }

    @Override
    public void unregisterDegradeTask(int key) {
        // Removing a key that is not present changes nothing.
        if (this.degradeTasks.containsKey(key)) {
            this.degradeTasks.remove(key);
        }
    }

    /**
     * State for a single degradation level.
     * Tracks how long temperature and stall/FPS thresholds have been exceeded.
     */
    public static class DegradeState {
        /**
         * Each start time is -1 while its reading is within threshold, else the time it first went
         * past.
         */
        public long temperatureStartTime = -1L;
        public long stallStartTime = -1L;
        /**
         * Fixed at construction from the manager's clientEnabled; selects client or server
         * threshold settings.
         */
        public boolean useClientConfig = false;
        /**
         * Expected to be 1 or 2; any other value makes both config lookups return null, so
         * defaults apply.
         */
        public int level;

        public DegradeState(int level, boolean useClientConfig) {
            this.level = level;
            this.useClientConfig = useClientConfig;
        }

        public final long getDuration() {
            long duration;
            if (this.useClientConfig) {
                ClientDegradeConfig.DegradeLevel config = getDegradeLevelConfig();
                // A missing level config, or a non-positive duration below, falls back to 60000
                // ms.
                if (config == null) return 60000L;
                duration = config.getDuration();
            } else {
                DegradeConfig.DegradeLevelConfig config = getThresholdConfig();
                if (config == null) return 60000L;
                duration = config.duration;
            }
            return duration > 0L ? duration : 60000L;
        }

        public final ClientDegradeConfig.DegradeLevel getDegradeLevelConfig() {
            // Each call reads the setting again, so config changes take effect on the next check.
            if (this.level == 1) return AbTestReader.readSettingOrAbTest(LiveSettings.degradeConfig).getDegradeLevel1();
            if (this.level == 2) return AbTestReader.readSettingOrAbTest(LiveSettings.degradeConfig).getDegradeLevel2();
            return null;
        }

        public final DegradeConfig.DegradeLevelConfig getThresholdConfig() {
            if (this.level == 1) return LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().degradeLevel1;
            if (this.level == 2) return LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().degradeLevel2;
            return null;
        }

        /**
         * Check if the device has exceeded this level's degrade threshold
         * based on temperature, and on stall rate or FPS.
         *
         * @param temperature device temperature
         * @param stallRate   UI stall rate
         * @param fps         current frames per second
         * @return true if degradation should be triggered
         */
        public boolean checkDegrade(float temperature, double stallRate, float fps) {
            float tempThreshold;
            if (this.useClientConfig) {
                ClientDegradeConfig.DegradeLevel config = getDegradeLevelConfig();
                tempThreshold = config != null ? config.getTemperature() : 40.0f;
            } else {
                DegradeConfig.DegradeLevelConfig config = getThresholdConfig();
                if (config != null) {
                    tempThreshold = config.temperature;
                    // With lintEnabled the server threshold is raised to at least 40: a config of
                    // 38 becomes 40, while 42 stays 42. The client path has no such floor.
                    if (LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().lintEnabled) {
                        tempThreshold = Math.max(tempThreshold, 40.0f);
                    }
                } else {
                    tempThreshold = 40.0f;
                }
            }

            if (temperature > tempThreshold) {
                // The start is kept on repeated exceedances, so elapsed time measures continuous
                // exceedance; any reading at or below threshold restarts it.
                if (this.temperatureStartTime <= 0L) this.temperatureStartTime = System.currentTimeMillis();
            } else {
                this.temperatureStartTime = -1L;
            }

            double stallThreshold;
            // uiRateEnabled picks the stall-rate check or the FPS check; both share
            // stallStartTime.
            if (LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().uiRateEnabled) {
                if (this.useClientConfig) {
                    ClientDegradeConfig.DegradeLevel config = getDegradeLevelConfig();
                    stallThreshold = config != null ? config.getUiStallRate() : 0.35f;
                } else {
                    DegradeConfig.DegradeLevelConfig config = getThresholdConfig();
                    if (config != null) {
                        stallThreshold = config.uiStallRate;
                        if (LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().lintEnabled) {
                            // With lintEnabled the stall threshold is at least 0.35: a config of
                            // 0.2 becomes 0.35.
                            stallThreshold = Math.max((float) stallThreshold, 0.35f);
                        }
                    } else {
                        stallThreshold = 0.35f;
                    }
                }
                if (stallRate > stallThreshold) {
                    if (stallStartTime <= 0L) stallStartTime = System.currentTimeMillis();
                } else {
                    stallStartTime = -1L;
                }
            } else {
                // fps-based check
                float fpsThreshold;
                if (this.useClientConfig) {
                    ClientDegradeConfig.DegradeLevel config = getDegradeLevelConfig();
                    fpsThreshold = config != null ? config.getFps() : 47.0f;
                } else {
                    DegradeConfig.DegradeLevelConfig config = getThresholdConfig();
                    if (config != null) {
                        fpsThreshold = config.fps;
                        if (LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().lintEnabled) {
                            // For FPS, lower is worse, so the lint caps the threshold instead: a
                            // config of 50 becomes 47, so only fps below 47 counts.
                            fpsThreshold = Math.min(fpsThreshold, 47.0f);
                        }
                    } else {
                        fpsThreshold = 47.0f;
                    }
                }
                if (fps < fpsThreshold) {
                    if (stallStartTime <= 0L) stallStartTime = System.currentTimeMillis();
                } else {
                    stallStartTime = -1L;
                }
            }

            return checkDegradeResult();
        }

        private boolean checkDegradeResult() {
            // Each condition must have held for getDuration ms. Example: with 60000 and
            // temperature over since t=0, a check at 59 s gives false and one at 60 s gives true.
            boolean tempExceeded = this.temperatureStartTime > 0L &&
                    System.currentTimeMillis() - temperatureStartTime >= getDuration();
            boolean stallExceeded = this.stallStartTime > 0L &&
                    System.currentTimeMillis() - stallStartTime >= getDuration();
            int operator;
            if (this.useClientConfig) {
                ClientDegradeConfig.DegradeLevel config = getDegradeLevelConfig();
                operator = config != null ? config.getOperator() : 0;
            } else {
                DegradeConfig.DegradeLevelConfig config = getThresholdConfig();
                operator = config != null ? config.operator : 0;
            }
            // Values outside 0..1 become AND. Example: only temperature exceeded gives true with
            // operator 1 and false with 0.
            if (operator < 0 || operator > 1) operator = 0;
            // operator 0 = AND, 1 = OR
            return operator == 1 ? (tempExceeded || stallExceeded) : (tempExceeded && stallExceeded);
        }

        public void resetTimers() {
            // Called by the manager after a trigger, so the next trigger needs a whole new
            // duration of readings.
            this.stallStartTime = -1L;
            this.temperatureStartTime = -1L;
        }
    }
}
