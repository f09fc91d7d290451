/*
 * Holds a session id, a type and a source, each set once by the constructor and final after that.
 */
package effect.ui.bar;

public class EffectSession {
    public final long sessionId;
    public final int type;
    public final int source;

    public EffectSession(long sessionId, int type, int source) {
        this.sessionId = sessionId;
        this.type = type;
        this.source = source;
    }
}
