package live.base.robust;

// Marker interface without members.
public interface Marker {
}
