/*
 * Contract for an object that receives a constraint Injection and can later release it.
 */
package ui.injection;

import com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Layouts.Types.Constraint.Injection.SUIConstraintInjection;

public interface ConstraintInjectionListener {
    void release();
    void setInjection(SUIConstraintInjection.Injection injection);
}
