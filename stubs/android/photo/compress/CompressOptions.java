package photo.compress;

/**
 * Stand-in for the photo.compress library's CompressOptions: what PhotoCompressor compresses, and where to.
 */
public class CompressOptions {
    String sourcePath;
    String savePath;
    boolean scale;
    int maxWidth;
    int maxHeight;

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public void setScale(boolean scale) {
        this.scale = scale;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
