/*
 * Connects a UI rect to touch input and forwards touch downs and ups to a TouchListener. onLayout
 * runs on each layout pass and does three things: it picks the hit bounds from the anchor setting,
 * turns the active viewport into pixel screenRect, then chooses how touches arrive. In LayerSystem
 * mode with onlyDownInside, the entry registers with the shared input system, which later calls
 * onTouchDown and onTouchUp. In every other case it unregisters and polls all touches itself,
 * tracking one pointer through touchedObject and pointerIndex. All hit tests flip y against
 * screenRect's height.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.ComponentExtras;

import JAVARuntime.STargetRect;

import engine.TaskQueue;
import engine.Screen;

import touch.Touch;

import uicore.ObjectReference;
import uicore.RectBuffer;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.Components.Component;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector2;

import callbacks.HitTester;
import callbacks.TouchListener;

import com.google.gson.annotations.Expose;

import bounds.BaseTexture;

import targets.TouchInfo;
import targets.TouchTarget;

public class SUIEventEntry implements TouchTarget
{
    /**
     * Ghost always makes onLayout poll touches itself; LayerSystem uses the shared input system
     * only when onlyDownInside is also true.
     */
    public enum InputMode
    {
        LayerSystem,
        Ghost
    }

    /**
     * Chooses whose rect gives the hit bounds in onLayout: this entry's own rect, the parent's
     * SUIRect component, or the rect of objectReference. Each choice falls back to the own rect
     * when the other rect is missing.
     */
    public enum RectAnchor
    {
        MySelf,
        Parent,
        Other
    }

    @Expose
    public final ObjectReference objectReference;
    @Expose
    public boolean clickable = true;
    @Expose
    public RectAnchor rectObject = RectAnchor.MySelf;
    @Expose
    public boolean onlyDownInside = true;
    @Expose
    public InputMode inputMode = InputMode.LayerSystem;
    @Expose
    public boolean dispatchTouchWhenOutsideRect = true;

    /**
     * Pixel hit bounds, rebuilt by each onLayout from the anchor rect and exported through
     * getBounds.
     */
    public final BaseTexture rectBounds = new BaseTexture();
    public SUIRect rect;
    public int depth;

    public TouchListener listener;
    public final RectBuffer tracker = new RectBuffer();
    public final Vector2 localPosition = new Vector2();
    /**
     * Handed to the listener with every down and up. It reads the touch position into
     * localPosition and uses this entry's y-flipping tests.
     */
    public final HitTester callback = new HitTester()
    {
        @Override
        public boolean isInside(int x, int y, int width, int height, Touch hitObject)
        {
            hitObject.getPosition(localPosition);
            return isPointInside(x, y, width, height, localPosition);
        }

        @Override
        public boolean isInsideRect(BaseTexture rect, Touch hitObject)
        {
            hitObject.getPosition(localPosition);
            return isPointInsideRect(rect, localPosition);
        }
    };

    public Touch touchedObject;
    /**
     * A value of -1 means no pointer is tracked; it is always reset together with touchedObject.
     */
    public int pointerIndex = -1;
    public TouchInfo touchInfo;
    /**
     * Only the height is read by the hit tests. When no viewport is active, the values from the
     * previous layout remain.
     */
    public final BaseTexture screenRect = new BaseTexture();
    public final Vector2 localTouch = new Vector2();

    public SUIEventEntry()
    {
        objectReference = new ObjectReference();
    }

    public SUIEventEntry(InputMode inputMode)
    {
        objectReference = new ObjectReference();
        this.inputMode = inputMode;
    }

    /**
     * The given objectReference is stored as is, and rectObject keeps its MySelf default.
     */
    public SUIEventEntry(boolean clickable, ObjectReference objectReference, boolean onlyDownInside, InputMode inputMode, boolean dispatchTouchWhenOutsideRect)
    {
        this.clickable = clickable;
        this.objectReference = objectReference;
        this.onlyDownInside = onlyDownInside;
        this.inputMode = inputMode;
        this.dispatchTouchWhenOutsideRect = dispatchTouchWhenOutsideRect;
    }

    /**
     * Conversion goes by constant name, so both enums must keep identically named constants or
     * valueOf throws IllegalArgumentException.
     */
    public static RectAnchor fromTargetRect(STargetRect sTargetRect){
        return RectAnchor.valueOf(sTargetRect.toString());
    }

    public static STargetRect toTargetRect(RectAnchor anchor){
        return STargetRect.valueOf(anchor.toString());
    }

    /**
     * Same effect as releaseInput: the entry leaves the input system's target list.
     */
    public void detachInput()
    {
        unregisterInput();
    }

    /**
     * The order matters: bounds and screenRect are refreshed before the polling hit tests use
     * them, and depth is copied last.
     */
    public void onLayout(SUIRect rect, TouchListener listener)
    {
        this.rect = rect;

        SUIRect anchorRect;
        if (this.rectObject == RectAnchor.MySelf)
        {
            this.rectBounds.setFrom(rect, this.tracker);
        }
        else if (this.rectObject == RectAnchor.Parent)
        {
            GameObject parent = rect.gameObject.parent;
            if (parent != null)
            {
                anchorRect = (SUIRect) parent.findComponent(Component.ComponentType.SUIRect);
                if (anchorRect == null)
                    this.rectBounds.setFrom(rect, this.tracker);
                else
                    this.rectBounds.setFrom(anchorRect, this.tracker);
            }
            else this.rectBounds.setFrom(rect, this.tracker);
        }
        else
        {
            // The reference is refreshed before reading. A missing object, or one with no rect,
            // falls back to the own rect.
            this.objectReference.update();
            if (this.objectReference.getObject() == null)
                this.rectBounds.setFrom(rect, this.tracker);
            else
            {
                anchorRect = this.objectReference.getRect();
                if (anchorRect == null)
                    this.rectBounds.setFrom(rect, this.tracker);
                else this.rectBounds.setFrom(anchorRect, this.tracker);
            }
        }

        // Viewport fractions are multiplied by the screen size. For example, height 0.5 on a
        // 1920-pixel-high screen gives screenRect.height 960.
        viewport.Viewport activeViewport = viewport.ViewportHolder.active;
        if(activeViewport != null)
        {
            rects.NormalizedRect viewportRect = activeViewport.getRect();
            this.screenRect.x = (int) (viewportRect.getX() * Screen.getWidth());
            this.screenRect.y = (int) (viewportRect.getY() * Screen.getHeight());
            this.screenRect.width = (int) (viewportRect.getWidth() * Screen.getWidth());
            this.screenRect.height = (int) (viewportRect.getHeight() * Screen.getHeight());
        }

        // Only the registered path stores the listener in the field; the polling path below calls
        // the passed listener directly.
        if(this.onlyDownInside && this.inputMode == InputMode.LayerSystem)
        {
            this.registerInput();
            this.listener = listener;
        }
        else
        {
            // When the entry is not registered this returns early, so the polled touchedObject
            // survives across layout passes.
            this.unregisterInput();

            if(this.clickable)
            {
                // A pointer is claimed only while none is tracked. The first pressed touch inside
                // rectBounds gets a down, and the break limits tracking to one pointer.
                if (touchedObject == null)
                {
                    for(int i = 0; i < touchinput.Touches.getCount(); i++)
                    {
                        Touch pointer = touchinput.Touches.get(i);

                        if(pointer.isDown() || pointer.isPressed())
                        {
                            pointer.getPosition(localTouch);

                            if(isPointInsideRect(rectBounds, localTouch))
                            {
                                touchedObject = pointer;
                                pointerIndex = i;
                                if(listener != null) listener.onTouchDown(touchedObject, pointerIndex, callback);
                                break;
                            }
                        }
                    }
                }

                // This runs in the same call, so a pointer claimed through isDown while isPressed
                // is false gets its up immediately.
                if(touchedObject != null && (touchedObject.isUp() || !touchedObject.isPressed()))
                {
                    if(listener != null) listener.onTouchUp(touchedObject, pointerIndex, callback);
                    touchedObject = null;
                    pointerIndex = -1;
                }

                // With this flag on, moving the tracked pointer out of rectBounds also ends it
                // with an up.
                if(dispatchTouchWhenOutsideRect && touchedObject != null)
                {
                    touchedObject.getPosition(localTouch);
                    if(!isPointInsideRect(rectBounds, localTouch))
                    {
                        if(listener != null) listener.onTouchUp(touchedObject, pointerIndex, callback);
                        touchedObject = null;
                        pointerIndex = -1;
                    }
                }
            }
        }
        depth = rect.getDepth();
    }

    /**
     * touchedObject is cleared only when a registered entry is actually removed.
     */
    public final void unregisterInput()
    {
        input.InputSystem manager = TaskQueue.inputSystem;
        if(!manager.getTargets().contains(this)) return;

        touchedObject = null;

        manager.getTargets().remove(this);
    }

    // Rect y is measured from the top, so it is flipped into screen space first
    public final boolean isPointInside(int rectX, int rectY, int rectWidth, int rectHeight, Vector2 point)
    {
        // Example: screenRect.height 1000, rectY 100, rectHeight 200 gives 700, so points with y
        // from 700 to 900 count as inside. All edges are inclusive.
        rectY = screenRect.height - rectY - rectHeight;
        return point.x >= rectX && point.x <= rectX + rectWidth && point.y >= rectY && point.y <= rectY + rectHeight;
    }

    @Override
    public final boolean isPointInsideRect(BaseTexture rect, Vector2 point)
    {
        // Same flip as isPointInside, but read from a BaseTexture; rect.y 100 and height 200 on a
        // 1000-pixel screen accept y in 700..900.
        int y = screenRect.height - rect.y;
        y-=rect.height;
        return point.x >= rect.x && point.x <= rect.x + rect.width && point.y >= y && point.y <= y + rect.height;
    }

    @Override
    public void getBounds(BaseTexture exporter)
    {
        exporter.copyFrom(rectBounds);
    }

    @Override
    public int getDepth()
    {
        return depth;
    }

    /**
     * Called by the input system while registered. A non-clickable entry returns false and leaves
     * its tracking state untouched.
     */
    @Override
    public boolean onTouchUp(Touch finger, int pointerIndex, TouchInfo info)
    {
        if(clickable)
        {
            if(listener != null) listener.onTouchUp(finger, pointerIndex, callback);
            touchedObject = null;
            this.pointerIndex = -1;
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldDispatchOutsideRect()
    {
        return dispatchTouchWhenOutsideRect;
    }

    /**
     * Besides tracking the pointer, this keeps the system's TouchInfo. The return value reports
     * whether the touch was taken.
     */
    @Override
    public boolean onTouchDown(Touch finger, int pointerIndex, TouchInfo info)
    {
        if(clickable)
        {
            if(listener != null) listener.onTouchDown(finger, pointerIndex, callback);
            touchedObject = finger;
            this.pointerIndex = pointerIndex;
            touchInfo = info;
            return true;
        }
        return false;
    }

    @Override
    public SUIRect getRect()
    {
        return rect;
    }

    /**
     * The contains check prevents duplicates, since onLayout calls this on every pass.
     */
    public final void registerInput()
    {
        input.InputSystem manager = TaskQueue.inputSystem;
        if(!manager.getTargets().contains(this)) manager.getTargets().add(this);
    }

    @Override
    public SUIEventEntry clone()
    {
        // The settings are copied; rect, listener and touch state start empty.
        SUIEventEntry cloned = new SUIEventEntry(this.clickable, objectReference.clone(), this.onlyDownInside, this.inputMode, dispatchTouchWhenOutsideRect);
        cloned.rectObject = this.rectObject;
        return cloned;
    }

    public void releaseInput()
    {
        unregisterInput();
    }

    public void setClickable(boolean clickable)
    {
        this.clickable = clickable;
    }

    public void setRectObject(RectAnchor rectObject)
    {
        this.rectObject = rectObject;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public SUIEventEntry setDispatchTouchOutside(boolean value)
    {
        this.dispatchTouchWhenOutsideRect = value;
        return this;
    }

    public RectAnchor getRectObject()
    {
        return rectObject;
    }

    /**
     * These four getters report the bounds from the last onLayout.
     */
    public int getX()
    {
        return this.rectBounds.getX();
    }

    public int getY()
    {
        return this.rectBounds.getY();
    }

    public int getWidth()
    {
        return this.rectBounds.getWidth();
    }

    public int getHeight()
    {
        return this.rectBounds.getHeight();
    }

    public Touch getHitObject()
    {
        return touchedObject;
    }

    public boolean hasHitObject()
    {
        return touchedObject != null;
    }

    public boolean isClickable()
    {
        return clickable;
    }

    public boolean isDispatchTouchWhenOutsideRect()
    {
        return dispatchTouchWhenOutsideRect;
    }

    public ObjectReference getObjectReference() {
        return objectReference;
    }
}
