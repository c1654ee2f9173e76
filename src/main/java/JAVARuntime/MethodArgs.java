package JAVARuntime;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The argument names scripts see for a constructor or method.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodArgs {
    String[] value();
}
