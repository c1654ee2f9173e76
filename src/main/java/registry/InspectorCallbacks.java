package registry;

import com.nornelix.culturarebaixadabrasil.Engines.Utils.Variable;

/**
 * How the inspector recognises, names, creates, saves and restores a class.
 */
public interface InspectorCallbacks {
    boolean match(String name, Context context);

    String getSimpleName(Context context);

    Object newInstance(Context context);

    boolean isRestorable();

    Object restore(Variable variable, Context context);

    Variable save(String varName, Object object, Context context);
}
