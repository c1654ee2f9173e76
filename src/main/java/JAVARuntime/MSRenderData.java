package JAVARuntime;

import java.util.List;

/**
 * What a material shader renders: the vertexes and the directional lights.
 */
public class MSRenderData {
    public List<RenderableVertex> vertexes;
    public List<Light> lights;

    public MSRenderData(List<RenderableVertex> vertexes) {
        this.vertexes = vertexes;
    }
}
