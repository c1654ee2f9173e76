package uicore;

import android.content.res.Resources;
import android.util.TypedValue;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIController;

/**
 * Converts UI sizes to pixels.
 */
public class UnitConverter {
    public enum UnitType {
        DIP
    }

    public enum Axis {
        DIAGONAL
    }

    /**
     * Density-independent pixels become pixels by the display's density.
     */
    public static float toPixels(float value, UnitType unitType, SUIController controller, Axis axis) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
    }
}
