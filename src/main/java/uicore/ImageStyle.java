package uicore;

public class ImageStyle {
    /**
     * Simple stretches the image over the rect; Sliced keeps its border unstretched.
     */
    public enum Type {
        Simple,
        Sliced
    }
}
