/*
 * Checks that a layer reference resolves its GUID against the layer list the task queue holds. It
 * also checks that a copy starts unresolved and then resolves on its own, and that a blank, absent
 * or unknown GUID gives no layer and the default colour.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Settings.Physics;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ContextHolder;

import engine.TaskQueue;

import identity.GUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import palette.LayerColor;
import palette.LayerColors;

@RunWith(RobolectricTestRunner.class)
public class ExposableLayerReferenceTest {

    @Test
    public void resolvesTheLayerOfItsGuid() {
        ContextHolder.setContext(RuntimeEnvironment.getApplication());
        Layer ground = new Layer(new GUID("ground"), new LayerColor(0xFF00FF00));
        Layer water = new Layer(new GUID("water"), new LayerColor(0xFF0000FF));
        Layers layers = TaskQueue.getInstance(RuntimeEnvironment.getApplication()).getLayers();
        // The list comes from a getInstance call, so it may hold layers left by earlier tests.
        // Clearing it makes ground and water the only layers.
        layers.clear();
        layers.add(ground);
        layers.add(water);

        ExposableLayerReference reference = new ExposableLayerReference(new GUID("ground"));
        assertSame(ground, reference.getLayer());
        assertSame(ground.getColor(), reference.getLayerColor());

        ExposableLayerReference copy = ExposableLayerReference.copyOf(reference);
        // The copy does not carry the cached layer. Once its GUID is changed, it resolves water
        // while the original still gives ground, so the two share no resolved state.
        assertNull(copy.layer);
        copy.layerGUID = new GUID("water");
        assertSame(water, copy.getLayer());
        assertSame(ground, reference.getLayer());

        // An empty GUID and an unmatched GUID both fall back to the shared default colour, and a
        // reference without a GUID resolves to no layer.
        assertSame(LayerColors.DEFAULT, new ExposableLayerReference(new GUID("")).getLayerColor());
        assertNull(new ExposableLayerReference().getLayer());
        assertSame(LayerColors.DEFAULT, new ExposableLayerReference(new GUID("lava")).getLayerColor());
    }
}
