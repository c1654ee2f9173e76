package JAVARuntime;

import render.shader.ShaderWorker;

/**
 * A script's shader; the worker that runs it is handed back on attach.
 */
public class CustomShader {
    public ShaderWorker customShaderWorker;

    public void setCustomShaderWorker(ShaderWorker worker) {
        this.customShaderWorker = worker;
    }
}
