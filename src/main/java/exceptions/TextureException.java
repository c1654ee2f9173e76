/*
 * Unchecked exception holding only a message, so callers need no throws clause.
 */
package exceptions;

public class TextureException extends RuntimeException {
    public TextureException(String message) {
        super(message);
    }
}
