package app.callback2;

/**
 * 维保检测结果回调
 *
 */
public interface MaintenanceCheckListener {

    /**
     * onMaintenanceDetailCheck
     * @param checkDetail 维保内容是否检查完成
     * @param demandEditing 维保需求是否编辑过
     *
     */
    void onMaintenanceDetailCheck(boolean checkDetail, boolean demandEditing);

}
