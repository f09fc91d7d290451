package ad.model;

/**
 * The ad data a tracker is bound to together with its view (see TrackerCallback.bind).
 */
public class AdViewInfo {
}
