/*
 * Checks that MaterialShaderWorker only queues its calls on TaskQueue instead of calling the
 * attached MaterialShader directly, and that running the queue then calls start, preRender, render
 * and posRender once each, in that order. RecordingShader logs each hook and keeps what render
 * receives, so the test can compare those objects by identity with what was given to the worker. A
 * worker with no shader attached takes the same calls, and running its queue must not fail.
 */
package render.shader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import JAVARuntime.Camera;
import JAVARuntime.Light;
import JAVARuntime.MSRenderData;
import JAVARuntime.MaterialShader;
import JAVARuntime.OGLES;
import JAVARuntime.RenderableVertex;

import engine.TaskQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class MaterialShaderWorkerTest {

    /**
     * Logs each hook by name and keeps the arguments render receives, for identity checks.
     */
    static class RecordingShader extends MaterialShader {
        final List<String> calls = new ArrayList<>();
        OGLES gles;
        Camera camera;
        List<RenderableVertex> vertexes;
        List<Light> lights;

        @Override
        public void start() {
            calls.add("start");
        }

        @Override
        public void preRender(OGLES gles) {
            calls.add("preRender");
        }

        @Override
        public void render(OGLES gles, Camera camera, MSRenderData renderData) {
            calls.add("render");
            this.gles = gles;
            this.camera = camera;
            this.vertexes = renderData.vertexes;
            this.lights = renderData.lights;
        }

        @Override
        public void posRender(OGLES gles) {
            calls.add("posRender");
        }
    }

    @Test
    public void hooksRunAsQueuedTasksInOrder() {
        // The full name is needed because JAVARuntime.Camera is imported for the shader side.
        com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Camera.Camera camera =
                new com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Camera.Camera();
        List<RenderableVertex> vertexes = Collections.singletonList(new RenderableVertex());
        List<Light> lights = Collections.singletonList(new Light());

        MaterialShaderWorker idle = new MaterialShaderWorker();
        idle.preRender2();
        idle.renderWithLights(camera, vertexes, lights, Collections.emptyList(), Collections.emptyList());
        idle.postRender();
        // A queued hook without a shader would fail here.
        TaskQueue.runTasks();

        RecordingShader shader = new RecordingShader();
        OGLES gles = new OGLES();
        MaterialShaderWorker worker = new MaterialShaderWorker();
        // attach links both ways, so the shader also gets a reference back to the worker.
        worker.attach(shader, RecordingShader.class, gles);
        assertSame(worker, shader.customShaderWorker);

        worker.preRender2();
        // The second call adds nothing: the final log still has just one start and one preRender.
        worker.preRender2();
        worker.renderWithLights(camera, vertexes, lights, Collections.emptyList(), Collections.emptyList());
        worker.postRender();
        // So far only tasks were queued, and no hook has run yet.
        assertTrue(shader.calls.isEmpty());

        TaskQueue.runTasks();
        assertEquals(List.of("start", "preRender", "render", "posRender"), shader.calls);
        assertSame(gles, shader.gles);
        // The shader receives the engine camera's runtime wrapper, which points back to the engine
        // camera.
        assertSame(camera.toJavaRuntime(), shader.camera);
        assertSame(camera, shader.camera.engine);
        // The lists reach the shader as the very same objects, with no copy made.
        assertSame(vertexes, shader.vertexes);
        assertSame(lights, shader.lights);
    }
}
