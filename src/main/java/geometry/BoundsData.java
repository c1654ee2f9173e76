package geometry;

/**
 * Bounds as a loader hands them over: min and max corners, center and radius.
 */
public class BoundsData {
    public final float[] min = new float[3];
    public final float[] max = new float[3];
    public final float[] center = new float[3];
    public float radius;

    public float[] getMin() {
        return min;
    }

    public float[] getMax() {
        return max;
    }
}
