/*
 * Holds a shader together with its class and the OGLES context it renders with, and gives
 * subclasses empty render hooks to override. attach must run before any hook fires, so that the
 * shader, class and context are set; it also registers this worker with the shader.
 */
package render.shader;

import JAVARuntime.CustomShader;
import JAVARuntime.OGLES;
import JAVARuntime.RenderableVertex;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Camera.Camera;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Light.Light;

import java.util.List;

public class ShaderWorker <T extends CustomShader> {

    public T shader;
    public OGLES gles;
    public Class shaderClass;

    public Class getShaderClass() {
        return shaderClass;
    }

    public OGLES getGles() {
        return gles;
    }

    /**
     * The method declares its own T, which shadows the class's, so the cast is unchecked and the
     * caller picks the result type.
     */
    public <T extends CustomShader> T getShader() {
        return (T) shader;
    }

    public void postRender() {

    }

    public void preRender2() {

    }

    public void render2(Camera camera, List<RenderableVertex> renderableVertexes, Light light) {

    }

    public void renderWithLights(Camera camera, List<RenderableVertex> renderableVertexes, List<JAVARuntime.Light> dirLightList, List<Light> pointLights, List<Light> spotLights) {

    }

    public void attach(T shader, Class shaderClass, OGLES gles) {
        this.shader = shader;
        this.shaderClass = shaderClass;
        this.gles = gles;
        shader.setCustomShaderWorker(this);
    }
}
