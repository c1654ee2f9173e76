package com.nornelix.culturarebaixadabrasil.Engines.Engine.ComponentsV2.Camera;

/**
 * The engine's camera.
 */
public class Camera {
    public JAVARuntime.Camera runtimeCamera;

    /**
     * Its script-side camera, made on first use.
     */
    public JAVARuntime.Camera toJavaRuntime() {
        if (runtimeCamera == null) runtimeCamera = new JAVARuntime.Camera(this);
        return runtimeCamera;
    }
}
