package util;

public class Strings {

    /**
     * The form in which two class names compare: trimmed, with nested classes joined by '.' as
     * in source.
     */
    public static String normalize(String name) {
        return name.trim().replace('$', '.');
    }
}
