/*
 * Drives a MaterialShader through its lifecycle by wrapping each shader call in a Task and handing
 * it to TaskDispatcher. The first preRender2 call dispatches start instead of preRender, and later
 * calls dispatch preRender. renderWithLights fills the shared renderData and camera before
 * dispatching render, and postRender dispatches posRender. Each dispatch is skipped while no
 * shader is attached.
 */
package render.shader;

import JAVARuntime.Camera;
import JAVARuntime.Light;
import JAVARuntime.MSRenderData;
import JAVARuntime.MaterialShader;
import JAVARuntime.RenderableVertex;

import java.util.List;

import dispatch.TaskDispatcher;

import task.Task;

public class MaterialShaderWorker extends ShaderWorker<MaterialShader> {

    /**
     * Set once the start task has been dispatched and never cleared in this class, so start is
     * dispatched at most once per worker.
     */
    public boolean started;
    /**
     * One instance is reused across frames and read by the render task when it runs, so each
     * renderWithLights call overwrites the vertices and lights of the previous one.
     */
    public final MSRenderData renderData = new MSRenderData(null);
    public Camera camera;

    @Override
    public void postRender() {
        if (shader != null) {
            TaskDispatcher.dispatch(getPostRenderTask());
        }
    }

    @Override
    public void preRender2() {
        if (shader != null) {
            // The first call starts the shader instead of pre-rendering
            if (!started) {
                TaskDispatcher.dispatch(getStartTask());
                started = true;
                return;
            }
            TaskDispatcher.dispatch(getPreRenderTask());
        }
    }

    @Override
    public void renderWithLights(com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Camera.Camera camera, List<RenderableVertex> renderableVertexes, List<Light> dirLightList, List<com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Light.Light> pointLights, List<com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Light.Light> spotLights) {
        // Kept on the worker rather than passed to the task, because the render task reads this
        // field through the outer instance.
        this.camera = camera.toJavaRuntime();
        if (shader != null) {
            renderData.vertexes = renderableVertexes;
            renderData.lights = dirLightList;
            TaskDispatcher.dispatch(getRenderTask());
        }
    }

    /**
     * The four task fields are transient and built lazily by the getters below, so each shader
     * phase allocates one Task per worker and reuses it on every dispatch.
     */
    public transient Task postRenderTask;
    public transient Task preRenderTask;
    public transient Task renderTask;
    public transient Task startTask;

    public Task getPostRenderTask() {
        if (postRenderTask == null) {
            postRenderTask = new Task() {
                @Override
                public void run() {
                    shader.posRender(getGles());
                }
            };
        }
        return postRenderTask;
    }

    public Task getPreRenderTask() {
        if (preRenderTask == null) {
            preRenderTask = new Task() {
                @Override
                public void run() {
                    shader.preRender(getGles());
                }
            };
        }
        return preRenderTask;
    }

    public Task getRenderTask() {
        if (renderTask == null) {
            renderTask = new Task() {
                @Override
                public void run() {
                    shader.render(getGles(), MaterialShaderWorker.this.camera, renderData);
                }
            };
        }
        return renderTask;
    }

    public Task getStartTask() {
        if (startTask == null) {
            startTask = new Task() {
                @Override
                public void run() {
                    shader.start();
                }
            };
        }
        return startTask;
    }
}
