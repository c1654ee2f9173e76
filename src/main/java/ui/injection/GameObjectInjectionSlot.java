/*
 * Mirrors the injection holder, but it pairs a GameObject with a SlotInjection instead of an
 * Injection, through matching setters, getters and release.
 */
package ui.injection;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.ObjectOriented.GameObject.GameObject;
import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Layouts.Types.Constraint.Injection.SUIConstraintInjection;

public interface GameObjectInjectionSlot {
    void release();

    void setGameObject(GameObject gameObject);

    SUIConstraintInjection.SlotInjection getInjection();

    void setInjection(SUIConstraintInjection.SlotInjection injection);

    GameObject getGameObject();
}
