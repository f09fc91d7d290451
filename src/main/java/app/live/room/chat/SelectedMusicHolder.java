package app.live.room.chat;

/**
 * A marker piece: the text helpers put it (through its subclass app.ui.base.BaseViewModel) beside a
 * pattern's literal text segment, so rendering leaves that segment unstyled but still counts it.
 */
public class SelectedMusicHolder extends TextPiece {
}
