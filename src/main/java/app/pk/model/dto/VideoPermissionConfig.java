package app.pk.model.dto;

/**
 * The video permission part of a link-mic setting (its content's "video_permission"); stored as
 * it came, nothing in the app reads its fields.
 */
public class VideoPermissionConfig {
}
