/*
 * Same contract as the injection listener, but it takes a SlotInjection for an object that fills a
 * constraint slot.
 */
package ui.injection;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Layouts.Types.Constraint.Injection.SUIConstraintInjection;

public interface ConstraintInjectionSlot {
    void release();

    void setInjection(SUIConstraintInjection.SlotInjection injection);
}
