package JAVARuntime;

/**
 * Script-side AABB; it holds the engine's AABB.
 */
public class AABB {
    public final com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.AABB engine;

    public AABB(com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.AABB engine) {
        this.engine = engine;
    }
}
