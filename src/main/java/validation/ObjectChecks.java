/*
 * Null check on a GameObject: true for any non-null reference.
 */
package validation;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;

public class ObjectChecks {

    public static boolean exists(GameObject gameObject) {
        return gameObject != null;
    }
}
