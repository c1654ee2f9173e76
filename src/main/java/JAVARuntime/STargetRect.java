package JAVARuntime;

/**
 * Which rect a UI touch target hits against: its own, its parent's or another object's.
 */
public enum STargetRect {
    MySelf,
    Parent,
    Other
}
