#include "native_texture_r16f.h"

#include <math.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>

/* Handle h names slot h - 1, so 0 and -1 are never live. */
static TextureR16F **slots;
static jlong slot_count;
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static void throw_java(JNIEnv *env, const char *cls, const char *message) {
    (*env)->ThrowNew(env, (*env)->FindClass(env, cls), message);
}

TextureR16F *texture_of(JNIEnv *env, jlong handle) {
    pthread_mutex_lock(&lock);
    TextureR16F *texture = handle > 0 && handle <= slot_count ? slots[handle - 1] : NULL;
    pthread_mutex_unlock(&lock);
    if (texture == NULL) throw_java(env, "java/lang/IllegalStateException", "Invalid native texture handle");
    return texture;
}

static TextureR16F *allocated(JNIEnv *env, jlong handle) {
    TextureR16F *texture = texture_of(env, handle);
    if (texture != NULL && texture->pixels == NULL) {
        throw_java(env, "java/lang/IllegalStateException", "Native texture has no buffer");
        return NULL;
    }
    return texture;
}

static uint16_t *pixel(JNIEnv *env, TextureR16F *texture, jint x, jint y) {
    if (x < 0 || y < 0 || x >= texture->width || y >= texture->height) {
        throw_java(env, "java/lang/IndexOutOfBoundsException", "Pixel out of the texture");
        return NULL;
    }
    return &texture->pixels[(size_t) y * texture->width + x];
}

static uint16_t to_half(float value) {
    _Float16 half = (_Float16) value;
    uint16_t bits;
    memcpy(&bits, &half, sizeof bits);
    return bits;
}

static float from_half(uint16_t bits) {
    _Float16 half;
    memcpy(&half, &bits, sizeof half);
    return (float) half;
}

JNIEXPORT jlong JNICALL JNI_NAME(nativeTryCreate)(JNIEnv *env, jclass cls) {
    TextureR16F *texture = calloc(1, sizeof *texture);
    if (texture == NULL) {
        throw_java(env, "java/lang/OutOfMemoryError", "Native texture");
        return 0;
    }
    pthread_mutex_lock(&lock);
    jlong index = 0;
    while (index < slot_count && slots[index] != NULL) index++;
    if (index == slot_count) {
        TextureR16F **grown = realloc(slots, (size_t) (slot_count * 2 + 8) * sizeof *slots);
        if (grown == NULL) {
            pthread_mutex_unlock(&lock);
            free(texture);
            throw_java(env, "java/lang/OutOfMemoryError", "Native texture table");
            return 0;
        }
        memset(grown + slot_count, 0, (size_t) (slot_count + 8) * sizeof *slots);
        slots = grown;
        slot_count = slot_count * 2 + 8;
    }
    slots[index] = texture;
    pthread_mutex_unlock(&lock);
    return index + 1;
}

JNIEXPORT jlong JNICALL JNI_NAME(nativeAllocBuffer)(JNIEnv *env, jclass cls, jlong handle, jint width, jint height,
                                                   jboolean writable, jboolean genMipmaps, jint filter, jint wrap) {
    TextureR16F *texture = texture_of(env, handle);
    if (texture == NULL) return 0;
    uint16_t *pixels = calloc((size_t) width * height, sizeof *pixels);
    if (pixels == NULL) {
        throw_java(env, "java/lang/OutOfMemoryError", "Native texture buffer");
        return 0;
    }
    free(texture->pixels);
    texture->pixels = pixels;
    texture->width = width;
    texture->height = height;
    texture->writable = writable;
    texture->genMipmaps = genMipmaps;
    texture->filter = filter;
    texture->wrap = wrap;
    return (jlong) width * height * (jlong) sizeof *pixels;
}

JNIEXPORT void JNICALL JNI_NAME(nativeDeleteBuffer)(JNIEnv *env, jclass cls, jlong handle) {
    pthread_mutex_lock(&lock);
    TextureR16F *texture = handle > 0 && handle <= slot_count ? slots[handle - 1] : NULL;
    if (texture != NULL) slots[handle - 1] = NULL;
    pthread_mutex_unlock(&lock);
    if (texture == NULL) {
        throw_java(env, "java/lang/IllegalStateException", "Invalid native texture handle");
        return;
    }
    free(texture->pixels);
    free(texture);
}

JNIEXPORT jfloat JNICALL JNI_NAME(nativeGetPixelR)(JNIEnv *env, jclass cls, jlong handle, jint x, jint y) {
    TextureR16F *texture = allocated(env, handle);
    uint16_t *p = texture == NULL ? NULL : pixel(env, texture, x, y);
    return p == NULL ? 0 : from_half(*p);
}

JNIEXPORT void JNICALL JNI_NAME(nativeSetPixelR)(JNIEnv *env, jclass cls, jlong handle, jint x, jint y, jfloat r) {
    TextureR16F *texture = allocated(env, handle);
    uint16_t *p = texture == NULL ? NULL : pixel(env, texture, x, y);
    if (p != NULL) *p = to_half(r);
}

JNIEXPORT jint JNICALL JNI_NAME(nativeGetWidth)(JNIEnv *env, jclass cls, jlong handle) {
    TextureR16F *texture = texture_of(env, handle);
    return texture == NULL ? 0 : texture->width;
}

JNIEXPORT jint JNICALL JNI_NAME(nativeGetHeight)(JNIEnv *env, jclass cls, jlong handle) {
    TextureR16F *texture = texture_of(env, handle);
    return texture == NULL ? 0 : texture->height;
}

/* The source pixel for offset i of n, as paintFrom's Java loop takes it: n of 1 gives 0. */
static int sample(int i, int n, int size) {
    float at = (float) i / (n - 1) * (size - 1);
    return isnan(at) ? 0 : (int) at;
}

JNIEXPORT jboolean JNICALL JNI_NAME(nativePaint)(JNIEnv *env, jclass cls, jlong handle, jlong source,
                                                 jint startX, jint startY, jint width, jint height) {
    TextureR16F *target = allocated(env, handle);
    TextureR16F *from = target == NULL ? NULL : allocated(env, source);
    if (from == NULL) return JNI_FALSE;
    if (startX < 0 || startY < 0 || startX + width > target->width || startY + height > target->height) return JNI_FALSE;
    for (int x = 0; x < width; x++) {
        for (int y = 0; y < height; y++) {
            int sx = sample(x, width, from->width), sy = sample(y, height, from->height);
            target->pixels[(size_t) (startY + y) * target->width + startX + x] = from->pixels[(size_t) sy * from->width + sx];
        }
    }
    return JNI_TRUE;
}
