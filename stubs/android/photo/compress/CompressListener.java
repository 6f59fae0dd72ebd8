package photo.compress;

/**
 * Stand-in for the photo.compress library's CompressListener (PhotoCompressor's result).
 */
public interface CompressListener {
    void OnSuccess(String filePath);

    void OnError(int code, String message);
}
