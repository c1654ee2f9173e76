/*
 * Drives a UI image entry through its whole life under Robolectric, using a real PNG written to a
 * temporary folder and a rect owned by a named game object. Setup must configure the entry's
 * renderer from the rect and the chosen style. Repeated onUpdate calls with one shared
 * TextureLoader must give the renderer the loaded texture when it is usable, and the loader's
 * default texture when there is no file, the file is missing or the bitmap was recycled. The test
 * ends with how setTexture, getImageFile and clone relate.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.ComponentExtras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Color.ColorINT;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIController;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;

import java.io.File;
import java.io.FileOutputStream;

import loaders.TextureLoader;

import logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import textures.FileTexture;

import uicore.ImageStyle;

/**
 * NATIVE graphics mode makes Bitmap encoding and decoding produce real pixel data, which the
 * getPixel check on the loaded texture relies on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SUIImageEntryTest {
    /**
     * Gives the test a fresh directory that is deleted when the test ends, so written files never
     * leak between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loadsItsImageAndSetsUpItsSprite() throws Exception {
        File png = folder.newFile("red.png");
        // The 3x2 size makes (2, 1) the bottom-right pixel, which is read back after loading.
        Bitmap red = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so Android ignores the quality value of 100 here.
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SUIRect rect = new SUIRect();
        // The renderer must copy this depth during setup.
        rect.depth = 3;
        // The rect needs an owning game object, and the name "icon" must later appear in the
        // load-failure log.
        new GameObject("icon").addComponent(rect);
        TextureLoader loader = new TextureLoader();
        // The Sliced style is what must make setup mark the renderer as sliced.
        SUIImageEntry entry = new SUIImageEntry(new ColorINT(), ImageStyle.Type.Sliced);
        entry.setup(new SUIController(), rect, loader);
        assertTrue(entry.getRenderer().sliced);
        // The delta of 0 means the border must be exactly 8.
        assertEquals(8, entry.getRenderer().border, 0);
        assertEquals(3, entry.getRenderer().depth);
        // The renderer holds the entry's own color object, not a copy, so color changes on the
        // entry reach the renderer.
        assertSame(entry.color, entry.getRenderer().color);
        assertTrue(entry.getRenderer().useMask);

        // With no image file set yet, an update must still give the renderer a texture, namely the
        // loader's default.
        entry.onUpdate(rect, loader);
        assertSame(loader.getDefaultTexture(), entry.getRenderer().texture);

        // Setting the path alone loads nothing; the following update performs the load.
        entry.setImageFile(png.getPath());
        entry.onUpdate(rect, loader);
        FileTexture loaded = (FileTexture) entry.getTexture();
        assertEquals(png.getPath(), loaded.getFile());
        assertEquals(Color.RED, loaded.bitmap.getPixel(2, 1));
        assertSame(loaded, entry.getRenderer().texture);

        String missing = new File(folder.getRoot(), "missing.png").getPath();
        entry.setImageFile(missing);
        // Two updates on a missing file still produce exactly one log entry, so the failure is
        // reported once rather than on every update.
        entry.onUpdate(rect, loader);
        entry.onUpdate(rect, loader);
        assertNull(entry.getTexture());
        assertSame(loader.getDefaultTexture(), entry.getRenderer().texture);
        assertEquals(1, ShadowLog.getLogsForTag(Logger.TAG).size());
        assertTrue(ShadowLog.getLogsForTag(Logger.TAG).get(0).msg.contains("icon"));

        entry.setImageFile(png.getPath());
        entry.onUpdate(rect, loader);
        assertSame(entry.getTexture(), entry.getRenderer().texture);
        // Recycling the bitmap makes the current texture unusable, and the next update must fall
        // back to the default texture.
        entry.getTexture().bitmap.recycle();
        entry.onUpdate(rect, loader);
        assertSame(loader.getDefaultTexture(), entry.getRenderer().texture);

        // Assigning a loaded FileTexture directly also sets the entry's image file to that
        // texture's path.
        entry.setTexture(loaded);
        assertEquals(png.getPath(), entry.getImageFile());
        SUIImageEntry copy = entry.clone();
        assertEquals(png.getPath(), copy.getImageFile());
        // The clone keeps the image path but gets its own color object, so recoloring one entry
        // leaves the other unchanged.
        assertFalse(copy.color == entry.color);
    }
}
