package JAVARuntime;

/**
 * Script-side Vector3; it holds the engine's Vector3.
 */
public class Vector3 {
    public final com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector3 engine;

    public Vector3(com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector3 engine) {
        this.engine = engine;
    }
}
