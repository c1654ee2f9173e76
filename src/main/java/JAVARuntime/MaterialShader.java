package JAVARuntime;

/**
 * A script's material shader: the hooks its subclass overrides, each run as an engine task.
 */
public class MaterialShader extends CustomShader {

    public void start() {
    }

    public void preRender(OGLES gles) {
    }

    public void render(OGLES gles, Camera camera, MSRenderData renderData) {
    }

    public void posRender(OGLES gles) {
    }
}
