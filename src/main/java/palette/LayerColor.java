package palette;

/**
 * The colour a layer is shown in, as ARGB.
 */
public class LayerColor {
    public final int argb;

    public LayerColor(int argb) {
        this.argb = argb;
    }
}
