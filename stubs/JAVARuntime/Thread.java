package JAVARuntime;

/**
 * Stand-in for the renderer's OpenGL thread. The host's renderer moves the caller onto it; here
 * the caller goes on where it is.
 */
public class Thread {

    public static void requestOpenglEngineThread() {
    }
}
