/*
 * Unchecked exception that takes no arguments and always carries the same fixed message.
 */
package exceptions;

public class TextureBindException extends RuntimeException {
    public TextureBindException() {
        super("The texture could not be bound");
    }
}
