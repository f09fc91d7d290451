package app.user.model;

/**
 * What a sign-in prompt of the live room is opened with: the prompt text (key), the page it comes
 * from (label), the action that asked for it (note), an image (value), a tag and a level. Built
 * through {@link Builder}; an instance copies the builder's fields once.
 */
public class ProfileData {
  public final String key;
  public final int level;
  public final String tag;
  public final String value;
  public final String label;
  public final String note;

  public static class Builder {
    /** Strings default to empty, the level to zero. */
    public String key = "";
    public int level;
    public String tag = "";
    public String value = "";
    public String label = "";
    public String note = "";

    public ProfileData build() {
      return new ProfileData(this);
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  private ProfileData(Builder builder) {
    this.key = builder.key;
    this.level = builder.level;
    this.tag = builder.tag;
    this.value = builder.value;
    this.label = builder.label;
    this.note = builder.note;
  }
}
