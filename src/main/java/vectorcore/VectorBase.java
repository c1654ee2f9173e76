package vectorcore;

/**
 * Common base of the engine's vector types.
 */
public abstract class VectorBase {
}
