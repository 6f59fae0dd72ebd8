/*
 * Defines an abstract holder for area and use-company data with a single shared instance.
 * createInstance builds an EVAreaCompanyPresenter once and returns it on later calls, getInstance
 * reads it, and releaseInstance posts a main-thread task that clears areas and then detaches the
 * instance. Subclasses implement the province, city, area, company and scanned-user queries and
 * paging.
 */
package app.lift.maintenance;

import com.beldera.lift.bean.user.Areas;
import com.beldera.lift.bean.user.Cities;
import com.beldera.lift.bean.user.Provinces;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.param.EVParam;

import java.util.List;

import app.config.Area;
import app.config.UseCompany2;
import app.elevator.call.EVAreaCompanyPresenter;
import app.callback2.AreaCompanyListener;
import app.thread.MainThreadPoster;

public abstract class LiftDataManager {

    public static final String TAG = "b";

    public static LiftDataManager instance = null;

    /**
     * startTime and endTime are boxed Long fields with no initialiser, so they are null until
     * assigned, and unboxing them before then throws NullPointerException.
     */
    public String token;
    public String userName;
    public Long startTime;
    public Long endTime;


    public static LiftDataManager getInstance(){
        return instance;
    }

    // 在主线程中释放并清空单例
    public static void releaseInstance() {
        if(instance != null) {
            MainThreadPoster.getInstance().post(new Runnable(){
                @Override
                public void run() {
                    LiftDataManager liftDataManager = getInstance();
                    // clearAreas is the only subclass cleanup hook this release path invokes;
                    // clear, resetSelection and clearUseCompanyHistory are not called here.
                    liftDataManager.clearAreas();
                    setInstance(null);
                }
            });
        }
    }

    /**
     * Stores the given manager as is and returns it; the prior instance is not cleared.
     */
    public static LiftDataManager setInstance(LiftDataManager liftManager) {
        instance = liftManager;
        return instance;
    }

    public static LiftDataManager createInstance(TraceManager traceManager, AreaCompanyListener listener){
        // The existing instance wins: a second call with a different listener gets the first
        // object, and this call does not pass the new listener to it.
        if(instance != null) return instance;

        instance = new EVAreaCompanyPresenter(traceManager, listener);
        return instance;
    }

    public abstract boolean selectScanCompany(int code);
    public abstract String getUserKeyword();
    public abstract Long getUserType();
    public abstract List<UseCompany> getCompanyList();

    public abstract int getUserPageNumber();
    public abstract int getUserPageCount();

    public abstract String getUseCompanyKeyword();
    public abstract long getOfflineCount();
    public abstract void resetSelection();

    public abstract boolean selectHistoryCompany(int role);
    public abstract List<UseCompany> getUseCompanyHistory();

    /**
     * Lookups by name take a String and return the matching bean; the subclass decides the result
     * for a name it does not know.
     */
    public abstract Cities getCity(String province);
    public abstract List<Provinces> getProvinces();
    public abstract List<Cities> getCities();

    public abstract List<User> getScanUserList();
    public abstract User getScanUser(int id);

    public abstract Areas getArea(String area);

    /**
     * Lift counts per province, city and area are returned as primitive long, so these methods
     * cannot signal absence with null.
     */
    public abstract long getAreaLiftCount(String area);
    public abstract void saveArea(Area area);
    public abstract void updateArea(Area area);
    public abstract void searchArea(String area);

    public abstract void saveCompany(UseCompany2 company);
    public abstract void updateCompany(UseCompany2 company);

    public abstract int getUseCompanyPage();
    public abstract int getCompanyPageCount();
    public abstract int getTotalPage();
    public abstract int getCurrentPage();
    public abstract List<UseCompany> getUseCompanyList();
    public abstract long getOnlineCount();


    public abstract String getUseCompanyName();


    public abstract void clear();

    public abstract List<Areas> getAreas();
    /**
     * queryArea and queryCompany take EVParam request types, whereas saveArea, updateArea,
     * saveCompany and updateCompany take the app.config types Area and UseCompany2.
     */
    public abstract void queryArea(EVParam.Area area);

    public abstract Long getCompanyId();
    public abstract void selectCompany(long companyId);
    public abstract void queryCompany(EVParam.UseCompany company);
    public abstract long getProvinceLiftCount(String company);
    public abstract long getCityLiftCount(String area);

    public abstract void clearAreas();


    public abstract void savePair(String key, String value);



    public abstract UseCompany getUseCompany(long id);
    public abstract List<UseCompany> getCompanyUsers();

    public abstract long getMonitorCompanyId();

    public abstract void clearUseCompanyHistory();

    public abstract void setSelectedPosition(int id);

    public abstract String getUseCompanyInfo(long id);
    public abstract Provinces getProvince(String province);
}
