/*
 * Holds the image settings of a UI rect (color, file, mask, border size and unit, image style) and
 * drives a SpriteRenderer it owns. setup binds the renderer to the rect and applies the color,
 * style and mask. onUpdate calls loadTexture, which loads the named file through TextureLoader and
 * records a failing file name in failedFile so it is not reloaded. Whenever no usable texture
 * exists, the renderer gets the provider's default texture.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.ComponentExtras;

import uicore.ImageStyle;
import uicore.UnitConverter;

import errors.TextureLoadException;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Color.ColorINT;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIController;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;

import validation.ObjectChecks;

import java.io.Serializable;

import callbacks.TextureProvider;

import com.google.gson.annotations.Expose;

import sprites.SpriteRenderer;

public class SUIImageEntry implements Serializable
{
    @Expose
    public ColorINT color = new ColorINT();
    @Expose
    public String imageFile;
    @Expose
    public boolean ignoreMask = false;
    /**
     * Slice border in borderUnitType units, converted to pixels along the diagonal axis by
     * applyImageType.
     */
    @Expose
    public int border = 4;
    @Expose
    public UnitConverter.UnitType borderUnitType = UnitConverter.UnitType.DIP;
    @Expose
    public ImageStyle.Type imageType = ImageStyle.Type.Sliced;

    public final SpriteRenderer spriteRenderer = new SpriteRenderer();
    public boolean visible = true;
    public textures.Texture texture;
    public SUIRect rect;
    // File that failed to load last time, so it is not retried every update
    public String failedFile;

    public SUIImageEntry(){}

    public SUIImageEntry(ColorINT color)
    {
        this.color = color;
    }

    public SUIImageEntry(ColorINT color, ImageStyle.Type imageType)
    {
        this.color = color;
        this.imageType = imageType;
    }

    public SUIImageEntry(ColorINT color, boolean ignoreMask, ImageStyle.Type imageType)
    {
        this.color = color;
        this.ignoreMask = ignoreMask;
        this.imageType = imageType;
    }

    public SUIImageEntry(String imageFile, ColorINT color, boolean ignoreMask, int border, UnitConverter.UnitType borderUnitType, ImageStyle.Type imageType)
    {
        this.imageFile = imageFile;
        this.color = color;
        this.ignoreMask = ignoreMask;
        this.border = border;
        this.borderUnitType = borderUnitType;
        this.imageType = imageType;
    }

    /**
     * There are three cases: an empty or null name clears the texture; a file texture for another
     * file is replaced; a null texture is loaded. A non-file texture given through setTexture is
     * kept as it is.
     */
    public final void loadTexture(TextureProvider textureLoader)
    {
        if(imageFile == null || imageFile.isEmpty()) texture = null;
        else if(texture instanceof textures.FileTexture)
        {
            // A file texture that already matches imageFile is not reloaded.
            if (!((textures.FileTexture)texture).getFile().equals(imageFile))
            {
                try
                {
                    // Loading is skipped while imageFile equals the recorded failure; setting a
                    // different file name lifts the block.
                    if(failedFile == null || !failedFile.equals(imageFile))
                    {
                        texture = loaders.TextureLoader.load(imageFile);
                        failedFile = null;
                    }
                }
                catch (TextureLoadException e)
                {
                    // The error is logged only when the rect's game object still exists; the stack
                    // trace is printed either way.
                    e.printStackTrace();
                    texture = null;
                    failedFile = imageFile;

                    if(rect != null && ObjectChecks.exists(rect.gameObject))
                    {
                        logging.Logger.error("Failed to load texture (" + imageFile + ") at " + rect.gameObject.getName() + " cause " + e.getMessage());
                    }
                }
            }
        }
        else if(texture == null)
        {
            try
            {
                if(failedFile == null || !failedFile.equals(imageFile))
                {
                    texture = loaders.TextureLoader.load(imageFile);
                    failedFile = null;
                }
            }
            catch (TextureLoadException e)
            {
                e.printStackTrace();
                texture = null;
                failedFile = imageFile;

                if(rect != null && ObjectChecks.exists(rect.gameObject))
                {
                    logging.Logger.error("Failed to load texture (" + imageFile + ") at " + rect.gameObject.getName() + " cause " + e.getMessage());
                }
            }
        }

        // A released texture also falls back to the default, so the renderer is never left with
        // it.
        if(texture == null || texture.isReleased()) spriteRenderer.texture = textureLoader.getDefaultTexture();
        else spriteRenderer.texture = texture;
    }

    @Override
    public SUIImageEntry clone()
    {
        // A null color is replaced on the original before copying. The clone gets a cloned color
        // but no texture, rect, visibility or failure record.
        if(this.color == null) this.color = new ColorINT();
        return new SUIImageEntry(this.imageFile, this.color.clone(), this.ignoreMask, this.border, this.borderUnitType, this.imageType);
    }

    public void onUpdate(SUIRect ui, TextureProvider textureLoader)
    {
        loadTexture(textureLoader);
    }

    public int getBorder()
    {
        return border;
    }

    public UnitConverter.UnitType getBorderUnitType()
    {
        return borderUnitType;
    }

    public ColorINT getColor()
    {
        return color;
    }

    public SpriteRenderer getRenderer()
    {
        return spriteRenderer;
    }

    public String getImageFile()
    {
        return imageFile;
    }

    public ImageStyle.Type getImageType()
    {
        return imageType;
    }

    public textures.Texture getTexture()
    {
        return texture;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public boolean isIgnoreMask()
    {
        return ignoreMask;
    }

    /**
     * The controller is needed only to convert the border to pixels; depth is copied from the rect
     * at setup and not tracked afterwards.
     */
    public void setup(SUIController controller, SUIRect rect, TextureProvider textureLoader)
    {
        this.rect = rect;
        spriteRenderer.setRect(rect);

        applyColor();
        applyImageType(controller);
        applyMask();

        spriteRenderer.depth = rect.getDepth();
    }

    public void setBorder(int border)
    {
        this.border = border;
    }

    public void setBorderUnitType(UnitConverter.UnitType borderUnitType)
    {
        this.borderUnitType = borderUnitType;
    }

    public void setColor(ColorINT color)
    {
        this.color = color;
    }

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public void setIgnoreMask(boolean ignoreMask)
    {
        this.ignoreMask = ignoreMask;
    }

    public void setImageFile(String imageFile)
    {
        this.imageFile = imageFile;
    }

    public void setImageType(ImageStyle.Type imageType)
    {
        this.imageType = imageType;
    }

    public void setTexture(textures.Texture texture)
    {
        this.texture = texture;

        // A non-file texture sets imageFile to a fixed placeholder, which keeps loadTexture from
        // clearing it. A null texture leaves imageFile as it was, so the next update reloads that
        // file.
        if(texture instanceof textures.FileTexture)  this.imageFile = ((textures.FileTexture)texture).getFile();
        else if(texture != null) this.imageFile = "@@";
    }

    public final void applyColor()
    {
        // The renderer shares this ColorINT object. After setColor replaces it, applyColor must
        // run again for the change to show.
        this.spriteRenderer.color = this.color;
    }

    public final void applyImageType(SUIController controller)
    {
        // Image types other than Simple and Sliced leave the renderer's mode unchanged.
        switch (this.imageType)
        {
            case Simple:
                spriteRenderer.setSimple();
                break;
            case Sliced:
                spriteRenderer.setSliced(UnitConverter.toPixels(border, borderUnitType, controller, UnitConverter.Axis.DIAGONAL));
                break;
        }
    }

    public final void applyMask()
    {
        // The renderer's useMask is set to the inverse of ignoreMask.
        spriteRenderer.useMask = !ignoreMask;
    }
}
