package registry;

import com.nornelix.culturarebaixadabrasil.Engines.Utils.Variable;

/**
 * How a registered class is created, saved and restored.
 */
public interface GenericCallbacks {
    Class getCls();

    String getFullName();

    Object newInstance(Context context);

    boolean isRestorable();

    Object restore(Variable variable, Context context);

    Variable save(String varName, Object object, Context context);
}
