/*
 * One shared fallback colour instance, which can be checked by identity.
 */
package palette;

public class LayerColors {
    public static final LayerColor DEFAULT = new LayerColor(0xFF808080);
}
