package app.update.core.task;

/** A task of the offline-resource update with a kind (its number) and a name, for its thread and logs. */
public abstract class NamedTask implements Runnable {

    public final int kind;
    public final String name;

    public NamedTask(int kind, String name) {
        this.kind = kind;
        this.name = name;
    }
}
