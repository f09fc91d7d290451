package app.sampler;

/** The sampler a monitor config uses when none is given. */
public class DefaultStackSampler implements StackSampler {
    public DefaultStackSampler() {
    }
}
