package sdk.live.core.service.ai.api.ohr;

/** The AI service's on-screen position (OHR) detection, as IAiService.getOhrService() hands it out. */
public interface OhrService {
    boolean isEnable();

    boolean isReady();

    boolean isDetected();

    /** 2 = mirrored (right to left). */
    int getMode();

    /** 2 = mirrored. */
    int getPosition();
}
