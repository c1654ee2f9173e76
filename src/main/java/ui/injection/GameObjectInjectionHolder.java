/*
 * Pairs a GameObject with a constraint Injection. Implementers store both through the setters,
 * expose them through the getters, and provide release.
 */
package ui.injection;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Layouts.Types.Constraint.Injection.SUIConstraintInjection;

public interface GameObjectInjectionHolder {
    void release();

    void setGameObject(GameObject gameObject);

    SUIConstraintInjection.Injection getInjection();

    void setInjection(SUIConstraintInjection.Injection injection);

    GameObject getGameObject();
}
