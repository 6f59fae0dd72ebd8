package app.callback2;

/**
 * 区域与单位操作回调
 *
 */
public interface AreaCompanyListener {

    /**
     * 查询范围成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     * @param startLatitude  开始纬度
     * @param startLongitude  开始经度
     */
    void onSearchAreaResponse(int status, String message, double startLatitude, double startLongitude);

    /**
     * 查询地址成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     * @param toLatitude  结束纬度
     * @param toLongitude  结束经度
     */
    void onSearchAddressResponse(int status, String message, double toLatitude, double toLongitude);

    /**
     * 更新范围成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     */
    void onAreaUpdateResponse(int status, String message);

    /**
     * 新增范围成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     */
    void onAreaInsertResponse(int status, String message);

    /**
     * 查询范围成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     */
    void onAreaQueryResponse(int status, String message);

    /**
     * 查询单位成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     */
    void onCompanyQueryResponse(int status, String message);

    /**
     * 新增单位成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     */
    void onCompanyInsertResponse(int status, String message);

    /**
     * 更新单位成功回调
     *
     * @param status 短位状态码
     * @param message  结果信息
     */
    void onCompanyUpdateResponse(int status, String message);
}
