package app.live.message;

import java.util.List;

import app.sytato.model.SeatState;

/** The seat positions that {@link SytatoPositionListDecoder} reads, in wire order. */
public class SytatoPositionList {
    public List<SeatState> positions;
}
