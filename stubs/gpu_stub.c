/*
 * Stand-in for the GPU side of NativeTextureR16F (upload, bind, lost context): there is no GL
 * context here, so a texture counts as on the GPU from apply until its context is lost.
 */
#include "native_texture_r16f.h"

JNIEXPORT jint JNICALL JNI_NAME(nativeApply)(JNIEnv *env, jclass cls, jlong handle) {
    TextureR16F *texture = texture_of(env, handle);
    if (texture == NULL || texture->pixels == NULL) return -1;
    texture->applied = 1;
    return 0;
}

JNIEXPORT jboolean JNICALL JNI_NAME(nativeBind)(JNIEnv *env, jclass cls, jlong handle) {
    TextureR16F *texture = texture_of(env, handle);
    return texture != NULL && texture->applied;
}

JNIEXPORT jfloat JNICALL JNI_NAME(nativeLostOGLContext)(JNIEnv *env, jclass cls, jlong handle) {
    TextureR16F *texture = texture_of(env, handle);
    if (texture != NULL) texture->applied = 0;
    return 0;
}
