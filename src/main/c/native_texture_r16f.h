/* Native side of NativeTextureR16F: one half-float channel a pixel, in a table of handles. */
#ifndef NATIVE_TEXTURE_R16F_H
#define NATIVE_TEXTURE_R16F_H

#include <jni.h>
#include <stdint.h>

#define JNI_NAME(name) Java_com_nornelix_culturarebaixadabrasil_Engines_Engine_Texture_Data_NativeTextureR16F_##name

typedef struct {
    int width, height;
    jboolean writable, genMipmaps;
    int filter, wrap;
    uint16_t *pixels;
    int applied;
} TextureR16F;

/* The texture of a live handle; otherwise a Java exception is raised and NULL returned. */
TextureR16F *texture_of(JNIEnv *env, jlong handle);

#endif
