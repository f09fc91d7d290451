package live.core.sdk.feature.interaction.message.card;

/**
 * Marks a public-screen card of which only the newest stays in the list: CommentPresenter removes
 * the earlier card of this kind when a new one is shown.
 */
public interface ReplaceableCard {
}
