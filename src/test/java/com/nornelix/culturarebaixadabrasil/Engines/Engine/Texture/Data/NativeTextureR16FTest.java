/*
 * Checks a single-channel float texture backed by native memory. The tests cover pixel writes and
 * reads, stretching a small texture into a region of a larger one, PNG export, release deferred
 * through TaskQueue, argument checks, and the rule that binding needs applyTexture first. A
 * background manager is also tested, which frees the native buffers of collected textures. Any
 * instance can query any native handle, and getNativeWidth throwing IllegalStateException is used
 * as proof that the buffer behind a handle is gone.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Texture.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import engine.TaskQueue;

import exceptions.InvalidRegionException;
import exceptions.TextureException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every test that touches the native library runs here, under one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeTextureR16FTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void paintsReleasesAndSaves() throws Exception {
        NativeTextureR16F source = new NativeTextureR16F(2, 2, true);
        // Both 0.25 and 1.5 survive storage exactly, and values above 1 are kept rather than
        // clamped in the texture.
        source.setPixelR(0, 0, 0.25f);
        source.setPixelR(1, 1, 1.5f);
        assertEquals(1.5f, source.getPixelR(1, 1), 0);

        NativeTextureR16F target = new NativeTextureR16F(4, 4, true);
        // The asserts show the 2x2 source stretched over the 3x3 area from (1,1) to (3,3). Target
        // (2,2) still reads 0.25, which only source (0,0) holds; target (3,3) reads source (1,1);
        // and target (3,1) reads an unset source pixel.
        target.paintRegion(source, 1, 1, 3, 3);
        assertEquals(0, target.getPixelR(0, 0), 0);
        assertEquals(0.25f, target.getPixelR(1, 1), 0);
        assertEquals(0.25f, target.getPixelR(2, 2), 0);
        assertEquals(1.5f, target.getPixelR(3, 3), 0);
        assertEquals(0, target.getPixelR(3, 1), 0);

        File png = folder.newFile("r16f.png");
        // RAMOnly exports from the CPU-side pixels, which this texture holds.
        target.saveToFile(png, 100, BaseTexture.ExportMode.RAMOnly, BaseTexture.ImageFormat.PNG);
        Bitmap saved = BitmapFactory.decodeFile(png.getPath());
        // Export maps floats to bytes: 1.5 saturates to 255, 0.25 times 255 is 63.75 and comes out
        // as 64, and 0 stays 0.
        assertEquals(255, Color.red(saved.getPixel(3, 3)));
        assertEquals(64, Color.red(saved.getPixel(1, 1)));
        assertEquals(0, Color.red(saved.getPixel(0, 0)));

        long handle = source.nativeHandle;
        // Release is deferred: the handle stays unchanged until the queued task runs and sets it
        // to -1.
        source.release();
        assertEquals(handle, source.nativeHandle);
        TaskQueue.runTasks();
        assertEquals(-1, source.nativeHandle);
        // After the queued release, the freed handle is unknown to the native side, even when
        // asked through another texture.
        assertThrows(IllegalStateException.class, () -> target.getNativeWidth(handle));
    }

    @Test
    public void refusesBadSizesAndRegions() {
        // A zero width is refused at construction.
        assertThrows(IllegalArgumentException.class, () -> new NativeTextureR16F(0, 4));
        NativeTextureR16F source = new NativeTextureR16F(2, 2, true);
        NativeTextureR16F target = new NativeTextureR16F(4, 4, true);
        // A region starting at column 2 is refused, and so is a negative start y, whose message is
        // fixed text.
        assertThrows(InvalidRegionException.class, () -> target.paintRegion(source, 2, 0, 3, 1));
        InvalidRegionException negative = assertThrows(InvalidRegionException.class, () -> target.paintRegion(source, 0, -1, 1, 1));
        assertEquals("startY can't be < 0", negative.getMessage());
        // x = 4 is one past the last column of a 4-wide texture.
        assertThrows(IndexOutOfBoundsException.class, () -> target.setPixelR(4, 0, 1));
        // A texture from the two-argument constructor cannot do a RAMOnly save.
        assertThrows(TextureException.class,
                () -> new NativeTextureR16F(1, 1).saveToFile(new File("unused.png"), 100, BaseTexture.ExportMode.RAMOnly, BaseTexture.ImageFormat.PNG));
    }

    @Test
    public void bindsOnlyAfterApply() {
        NativeTextureR16F texture = new NativeTextureR16F(2, 2);
        texture.setPixelR(0, 0, 0.5f);
        // Binding before applyTexture throws instead of returning false.
        assertThrows(TextureException.class, texture::bindTexture);
        assertTrue(texture.applyTexture());
        assertTrue(texture.bindTexture());
        assertEquals(0, texture.getApplyStatus());
        // Once applied, the texture refuses further pixel writes.
        assertThrows(RuntimeException.class, () -> texture.setPixelR(0, 0, 1));
        texture.onContextLost();
        // After the GL context is lost, a GPU-side export has nothing to read and must throw.
        assertThrows(TextureException.class, () -> texture.saveToFile(new File("unused.png"), 100, BaseTexture.ExportMode.GPUOnly, BaseTexture.ImageFormat.PNG));
    }

    @Test
    public void managerDeletesBuffersOfCollectedAndStoppedTextures() throws Exception {
        // Init, pause, then start: a paused manager must be able to start again.
        NativeTextureR16F.initNativeManager();
        NativeTextureR16F.pauseNativeManager();
        NativeTextureR16F.startNativeManager();
        NativeTextureR16F probe = new NativeTextureR16F(1, 1);
        // No reference to this texture is kept, so it can be collected at once, while probe stays
        // reachable to query the handle.
        long collected = new NativeTextureR16F(1, 1).nativeHandle;
        boolean deleted = false;
        // Collection and the manager thread are not deterministic, so the test retries up to 100
        // times with 50 ms sleeps (about 5 s) before failing.
        for (int i = 0; i < 100 && !deleted; i++) {
            System.gc();
            Thread.sleep(50);
            try {
                probe.getNativeWidth(collected);
            } catch (IllegalStateException e) {
                deleted = true;
            }
        }
        assertTrue(deleted);

        // Stopping the manager frees even buffers of textures that are still referenced, so
        // probe's own handle becomes invalid.
        NativeTextureR16F.stopNativeManager();
        assertThrows(IllegalStateException.class, () -> probe.getNativeWidth(probe.nativeHandle));
    }
}
