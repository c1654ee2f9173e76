package JAVARuntime;

/**
 * A vertex set that a shader renders.
 */
public class RenderableVertex {
}
