/*
 * Unchecked exception with a message chosen by the thrower, so callers need not declare it.
 */
package exceptions;

public class InvalidRegionException extends RuntimeException {
    public InvalidRegionException(String message) {
        super(message);
    }
}
