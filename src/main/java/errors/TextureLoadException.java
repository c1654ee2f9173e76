/*
 * Checked exception with a message chosen by the thrower; callers must catch or declare it.
 */
package errors;

public class TextureLoadException extends Exception {
    public TextureLoadException(String message) {
        super(message);
    }
}
