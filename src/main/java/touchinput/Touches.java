package touchinput;

import java.util.ArrayList;
import java.util.List;

import touch.Touch;

/**
 * The current touches, filled by the host's input each frame.
 */
public class Touches {
    public static final List<Touch> list = new ArrayList<>();

    public static int getCount() {
        return list.size();
    }

    public static Touch get(int index) {
        return list.get(index);
    }
}
