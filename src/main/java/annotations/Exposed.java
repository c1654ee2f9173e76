package annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member that scripts can reach.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Exposed {
}
