package viewport;

/**
 * The viewport being drawn, set by the renderer; null when none is.
 */
public class ViewportHolder {
    public static Viewport active;
}
