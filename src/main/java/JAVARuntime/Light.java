package JAVARuntime;

/**
 * Script-side light.
 */
public class Light {
}
