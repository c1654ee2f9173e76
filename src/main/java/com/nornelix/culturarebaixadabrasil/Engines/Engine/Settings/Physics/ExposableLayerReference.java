/*
 * Keeps a reference to a layer by its GUID, where only the GUID is marked @Expose, and finds the
 * Layer object itself lazily through the TaskQueue's layer list, caching it in the layer field.
 * getLayer supplies the context from ContextHolder, and getLayerColor falls back to
 * LayerColors.DEFAULT when no layer is found.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.Settings.Physics;

import engine.TaskQueue;

import identity.GUID;

import android.content.Context;

import com.google.gson.annotations.Expose;

public class ExposableLayerReference
{
    @Expose
    public GUID layerGUID;
    public Layer layer;

    public ExposableLayerReference(){}

    public ExposableLayerReference(GUID guid)
    {
        this.layerGUID = guid;
    }

    public static ExposableLayerReference copyOf(ExposableLayerReference val)
    {
        if(val != null) return val.clone();
        return null;
    }

    @Override
    public ExposableLayerReference clone()
    {
        ExposableLayerReference cloned = new ExposableLayerReference();
        // Only the GUID is copied; the copy's layer cache starts null and does its own lookup on
        // first use.
        cloned.layerGUID = GUID.copy(layerGUID);
        return cloned;
    }

    public Layer getLayer()
    {
        return resolveLayer(app.ContextHolder.getContext());
    }

    // The cached layer is dropped and looked up again when the GUID no longer matches
    public Layer resolveLayer(Context context)
    {
        if(layer != null && !layer.guid.matches(layerGUID)) layer = null;
        // A null or empty GUID skips the lookup and returns null; if findLayer returns null, the
        // next call looks again.
        if(layer == null && layerGUID != null && !layerGUID.isEmpty())
            layer = TaskQueue.getInstance(context).getLayers().findLayer(layerGUID);
        return layer;
    }

    public palette.LayerColor getLayerColor()
    {
        palette.LayerColor color = palette.LayerColors.DEFAULT;

        Layer layer = getLayer();
        if(layer != null) color = layer.getColor();

        return color;
    }
}
