/*
 * Builds a task-amount request from the caller's time range plus company, role and group IDs read
 * from EVManager's client, then hands it to EVManager's network.
 */
package app.presenter.impl;

import app.model.empty.EmptyModelF;
import app.presenter.TaskAmountPresenter;
import app.view.MaintainView;

import com.beldera.lift.manager.EVManager;
import com.beldera.lift.manager.param.EVParam;

public class TaskAmountPresenterImpl implements TaskAmountPresenter {

    public TaskAmountPresenterImpl() {
        new EmptyModelF();
    }

    @Override
    public void queryTaskAmount(int timeType, String startTime, String endTime) {
        EVParam.TaskAmount taskAmount = new EVParam.TaskAmount();
        taskAmount.managerCompanyId = EVManager.getInstance().mEVClient.getCompanyId();
        taskAmount.roleId = EVManager.getInstance().mEVClient.getRoleId();
        taskAmount.maintenanceGroupIds = EVManager.getInstance().mEVClient.getMaintenanceGroupId();
        // A use-company ID of 0 is stored as null and any other value is boxed, so 0 gives null
        // and 42 gives 42L.
        taskAmount.useCompanyId = EVManager.getInstance().mEVClient.getUseCompanyId() == 0L ? null : Long.valueOf(EVManager.getInstance().mEVClient.getUseCompanyId());
        taskAmount.timeType = timeType;
        taskAmount.startTime = startTime;
        taskAmount.endTime = endTime;
        // Nothing is returned here, and attachView keeps no view, so this presenter delivers no
        // response to a view.
        EVManager.getInstance().mNetwork.requestTaskAmount(taskAmount);
    }

    @Override
    public void attachView(MaintainView view) {

    }

    @Override
    public void onDestroy() {

    }
}
