/*
 * Presenter contract for MaintainView with one task-amount query over a time range.
 */
package app.presenter;

import app.view.MaintainView;
import app.view.base.MvpView;

public interface TaskAmountPresenter extends MvpView<MaintainView> {
    void queryTaskAmount(int timeType, String startTime, String endTime);
}
