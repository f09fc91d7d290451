package app.media.effect.alpha.video.core.player.model.mask;

/**
 * One entry of an alpha-video gift's frame mask matrix (GiftAnimationConfig's "masks"), read from
 * the gift's config by Gson. Nothing in this code base reads its fields, so it holds none.
 */
public class MaskInfo {
}
