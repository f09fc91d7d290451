package app.base.play;

/**
 * A play component of a feed page (the feed's room preview player), as its listeners name it.
 */
public interface PlayComponent {

    /** Told by the component when its play may go on again (a resume requested earlier). */
    interface PlayComponentListener {
        void resumePlay();
    }
}
