package registry;

/**
 * A class's registration, read by the registry through its callbacks.
 */
public class GenericRegistration {
    public final GenericCallbacks callbacks;

    public GenericRegistration(GenericCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
