package app.sampler;

/** The stack sampler a monitor config carries. */
public interface StackSampler {
}
