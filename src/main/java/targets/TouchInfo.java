package targets;

/**
 * What the input system hands a target with a touch.
 */
public class TouchInfo {
}
