package JAVARuntime;

/**
 * Script-side camera; it holds the engine's camera.
 */
public class Camera {
    public final com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Camera.Camera engine;

    public Camera(com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Camera.Camera engine) {
        this.engine = engine;
    }
}
