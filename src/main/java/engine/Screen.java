package engine;

import android.content.res.Resources;

/**
 * The size of the host's display in pixels.
 */
public class Screen {

    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
