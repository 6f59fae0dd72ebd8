package app.callback2;

/**
 * 图片保存回调
 *
 */
public interface PhotoListener {

    /**
     * 保存图片回调
     *
     * @param state 短位状态码
     * @param message  结果信息
     * @param photoPos  图片位置
     */

    void onSavePhoto(int state, String message, int photoPos);

    /**
     * 压缩图片回调
     *
     * @param state 短位状态码
     * @param message  结果信息
     * @param photoPos  图片位置
     */
    void onCompressPhoto(int state, String message, int photoPos);
}
