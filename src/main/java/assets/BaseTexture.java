package assets;

/**
 * A script texture named by its file path.
 */
public class BaseTexture {
    private String filePath;

    public BaseTexture() {
    }

    public BaseTexture(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }
}
