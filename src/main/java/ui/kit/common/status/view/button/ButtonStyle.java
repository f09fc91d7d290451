package ui.kit.common.status.view.button;

/**
 * How a status view draws its action button: filled with the accent colour, outlined (BORDER) or
 * as plain text.
 */
public enum ButtonStyle {
    SOLID,
    BORDER,
    TEXT
}
