package JAVARuntime;

/**
 * Script-side Vector2; it holds the engine's Vector2.
 */
public class Vector2 {
    public final com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector2 engine;

    public Vector2(com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector2 engine) {
        this.engine = engine;
    }
}
