package com.nornelix.culturarebaixadabrasil.Engines.Engine.SupremeUI.Layouts.Types.Constraint.Injection;

/**
 * What a constraint layout injects into a rect, whole or into one slot.
 */
public class SUIConstraintInjection {
    public interface Injection {
    }

    public interface SlotInjection {
    }
}
