/*
 * Drives SUIEventEntry through two input paths. By default the entry becomes a target of the task
 * queue's input system, which dispatches on update. In Ghost mode nothing is registered, and each
 * onLayout checks the touches itself. A third test anchors the hit rect to the parent or to
 * another object. The viewport, Touches and the input system's targets are static, so setUp and
 * tearDown reset them around every test.
 */
package com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.ComponentExtras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import JAVARuntime.STargetRect;

import callbacks.HitTester;
import callbacks.TouchListener;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Components.Rect.SUIRect;

import engine.Screen;
import engine.TaskQueue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rects.NormalizedRect;

import touch.Touch;

import touchinput.Touches;

import viewport.Viewport;
import viewport.ViewportHolder;

@RunWith(RobolectricTestRunner.class)
public class SUIEventEntryTest {
    /**
     * Each listener call appends its kind and pointer index, so tests compare the exact sequence
     * of events.
     */
    private final List<String> events = new ArrayList<>();
    private final TouchListener listener = new TouchListener() {
        @Override
        public void onTouchDown(Touch touch, int pointerIndex, HitTester hitTester) {
            events.add("down " + pointerIndex);
        }

        @Override
        public void onTouchUp(Touch touch, int pointerIndex, HitTester hitTester) {
            events.add("up " + pointerIndex);
        }
    };

    @Before
    public void setUp() {
        // A full-screen viewport is set before every test, so results do not depend on one left by
        // another test.
        ViewportHolder.active = new Viewport(new NormalizedRect(0, 0, 1, 1));
    }

    @After
    public void tearDown() {
        // Static state left here would leak into the next test, so all three pieces are cleared.
        ViewportHolder.active = null;
        Touches.list.clear();
        TaskQueue.inputSystem.getTargets().clear();
    }

    private static SUIRect rect(String name, float x, float y, float width, float height) {
        SUIRect rect = new SUIRect();
        rect.x = x;
        rect.y = y;
        rect.width = width;
        rect.height = height;
        // Adding the rect to a new GameObject is what gives rect.gameObject, which the anchor test
        // uses for parenting.
        new GameObject(name).addComponent(rect);
        return rect;
    }

    /**
     * A touch going down at x and y counted from the top, as the host reports it: y from the
     * bottom.
     */
    private static Touch touchDown(float x, float yFromTop) {
        Touch touch = new Touch();
        // For yFromTop 40 on a screen 800 pixels high, the stored y is 760.
        touch.position.set(x, Screen.getHeight() - yFromTop);
        // A new touch counts as both just down and held, since the input system takes a touch only
        // on the frame it is down.
        touch.down = touch.pressed = true;
        Touches.list.add(touch);
        return touch;
    }

    private static void release(Touch touch) {
        touch.down = touch.pressed = false;
        // Setting up while clearing pressed ends the touch for the input system and for Ghost
        // polling.
        touch.up = true;
    }

    @Test
    public void layerSystemModeTakesTouchesThroughTheInputSystem() {
        SUIRect button = rect("button", 10, 20, 100, 50);
        SUIRect under = rect("panel", 0, 0, 200, 200);
        // Only the button's depth is raised, so where both rects hold a touch the input system
        // picks the button over the panel.
        button.depth = 2;
        SUIEventEntry entry = new SUIEventEntry();
        SUIEventEntry panel = new SUIEventEntry();
        entry.onLayout(button, listener);
        panel.onLayout(under, null);
        assertTrue(TaskQueue.inputSystem.getTargets().contains(entry));

        // Pointer 0 at (150, 150) is inside the panel (0..200) but right of the button (x 10..110,
        // y 20..70 from the top). Only pointer 1 at (50, 40) reaches the listener.
        touchDown(150, 150);
        Touch inside = touchDown(50, 40);
        TaskQueue.inputSystem.update();
        assertEquals(List.of("down 1"), events);
        // The panel was laid out with a null listener, yet it still takes pointer 0 and so reports
        // a hit object.
        assertTrue(panel.hasHitObject());

        // Clearing only down leaves a held touch, so the first update must send nothing and the
        // release on the next update sends the up.
        inside.down = false;
        TaskQueue.inputSystem.update();
        release(inside);
        TaskQueue.inputSystem.update();
        assertEquals(List.of("down 1", "up 1"), events);
        assertFalse(entry.hasHitObject());

        entry.detachInput();
        assertFalse(TaskQueue.inputSystem.getTargets().contains(entry));
    }

    @Test
    public void ghostModePollsTheTouches() {
        SUIRect button = rect("button", 10, 20, 100, 50);
        SUIEventEntry entry = new SUIEventEntry(SUIEventEntry.InputMode.Ghost);
        // This touch already lies outside the button. Ghost mode also never adds the entry to the
        // input system's targets.
        touchDown(150, 150);
        entry.onLayout(button, listener);
        assertTrue(events.isEmpty());
        assertFalse(TaskQueue.inputSystem.getTargets().contains(entry));

        Touch inside = touchDown(50, 40);
        // In Ghost mode each onLayout is one polling pass, and the pointer index is the touch's
        // place in Touches, here 1.
        entry.onLayout(button, listener);
        assertEquals(List.of("down 1"), events);
        inside.down = false;
        entry.onLayout(button, listener);
        assertEquals(1, events.size());
        release(inside);
        entry.onLayout(button, listener);
        assertEquals(List.of("down 1", "up 1"), events);

        // The new touch is index 2 in Touches. Moving it to x 300 takes it out of the button,
        // which ends it with an up while it is still pressed.
        Touch dragged = touchDown(50, 40);
        entry.onLayout(button, listener);
        dragged.position.x = 300;
        entry.onLayout(button, listener);
        assertEquals(List.of("down 1", "up 1", "down 2", "up 2"), events);
    }

    @Test
    public void anchorsHitAgainstTheParentsOrAnotherObjectsRect() {
        SUIRect parent = rect("panel", 0, 0, 300, 200);
        SUIRect child = rect("button", 10, 20, 100, 50);
        // Parenting the child's object makes the Parent anchor resolve to the 300 by 200 panel,
        // not the child's 100 by 50.
        child.gameObject.parent = parent.gameObject;
        SUIEventEntry entry = new SUIEventEntry(SUIEventEntry.InputMode.Ghost);
        entry.setRectObject(SUIEventEntry.fromTargetRect(STargetRect.Parent));
        entry.onLayout(child, listener);
        assertEquals(300, entry.getWidth());

        // (250, 150) is outside the child but inside the parent, so this down shows hits use the
        // parent rect. Its index is 0 because it is the only touch.
        touchDown(250, 150);
        entry.onLayout(child, listener);
        assertEquals(List.of("down 0"), events);

        SUIEventEntry copy = entry.clone();
        // The clone keeps the anchor, so converting it back gives the same STargetRect.
        assertEquals(STargetRect.Parent, SUIEventEntry.toTargetRect(copy.getRectObject()));

        SUIEventEntry root = new SUIEventEntry(SUIEventEntry.InputMode.Ghost);
        // The panel has no parent, so anchoring it to Parent leaves its own 300 by 200 size.
        root.setRectObject(SUIEventEntry.RectAnchor.Parent);
        root.onLayout(parent, listener);
        assertEquals(300, root.getWidth());
        assertEquals(200, root.getHeight());

        SUIEventEntry other = new SUIEventEntry(SUIEventEntry.InputMode.Ghost);
        other.setRectObject(SUIEventEntry.RectAnchor.Other);
        // With the Other anchor, size and position follow the referenced label's rect (5, 6, 70,
        // 80), not the child passed to onLayout.
        other.getObjectReference().object = rect("label", 5, 6, 70, 80).gameObject;
        other.onLayout(child, listener);
        assertEquals(70, other.getWidth());
        assertEquals(6, other.getY());
    }
}
