package registry;

/**
 * A class's inspector, read by the registry through its callbacks.
 */
public class ClassInspector {
    public final InspectorCallbacks callbacks;

    public ClassInspector(InspectorCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
