/*
 * Wraps a path in a File whose directory flag is read from disk once, when getFile builds it.
 */
package JAVARuntime;

/**
 * Files of the script runtime, by path.
 */
public class Resources {

    public static File getFile(String pathname) {
        return new File(pathname, new java.io.File(pathname).isDirectory());
    }

    public static class File extends java.io.File {
        private final boolean directory;

        public File(String pathname, boolean isDirectory) {
            super(pathname);
            this.directory = isDirectory;
        }

        @Override
        public boolean isDirectory() {
            // Returns that stored flag without checking the disk again.
            return directory;
        }
    }
}
