package JAVARuntime;

/**
 * Stand-in for the renderer's GL handle (OpenGL ES), which the host's renderer hands to shaders.
 */
public class OGLES {
}
