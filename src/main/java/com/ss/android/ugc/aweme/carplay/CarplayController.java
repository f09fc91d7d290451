package com.ss.android.ugc.aweme.carplay;

import android.content.Context;

/**
 * Holds the car environment that the car host registers: through it the app asks whether the
 * car's speed forbids video and stops the speed service on exit. Without a registered
 * environment (a build for a head unit that reports no speed) getCarplayEnv() is null.
 */
public final class CarplayController {

    /** The car's speed service. */
    public interface SpeedEnv {
        /** Whether the current speed forbids playing video. */
        boolean isVideoForbidden(Context context);

        void stopSpeedService(Context context);
    }

    /** What the car host offers the app. */
    public interface CarplayEnv {
        SpeedEnv getSpeedEnv();
    }

    private static volatile CarplayEnv carplayEnv;

    private CarplayController() {
    }

    public static CarplayEnv getCarplayEnv() {
        return carplayEnv;
    }

    public static void setCarplayEnv(CarplayEnv env) {
        carplayEnv = env;
    }
}
