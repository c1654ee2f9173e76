package registry;

/**
 * What the registry hands its callbacks.
 */
public class Context {
}
