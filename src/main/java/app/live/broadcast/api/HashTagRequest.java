package app.live.broadcast.api;

/** The hashtag update of a broadcast room that the broadcast service sends. */
public class HashTagRequest {
}
