package touch;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.Vector.Vector2;

/**
 * A finger on the screen, as the host's input reports it: its position in screen pixels with y
 * from the bottom, and whether it went down this frame, is held, or was released this frame.
 */
public class Touch {
    public final Vector2 position = new Vector2();
    public boolean down, pressed, up;

    public void getPosition(Vector2 out) {
        out.set(position);
    }

    public boolean isDown() {
        return down;
    }

    public boolean isPressed() {
        return pressed;
    }

    public boolean isUp() {
        return up;
    }
}
