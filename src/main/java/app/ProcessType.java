package app;

/**
 * The kinds of report the log senders (app.log.sender) build, each with the name the report is
 * filed under.
 */
public enum ProcessType {
    LAUNCH("launch"),
    JAVA("java"),
    CUSTOM_JAVA("custom_java"),
    NATIVE("native"),
    ANR("anr"),
    DART("dart"),
    GAME("game"),
    ENSURE("ensure");

    private final String name;

    ProcessType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
