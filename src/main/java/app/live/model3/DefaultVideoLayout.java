package app.live.model3;

/**
 * Subtype adding nothing beyond VideoLayout.
 */
public class DefaultVideoLayout extends VideoLayout {

}
