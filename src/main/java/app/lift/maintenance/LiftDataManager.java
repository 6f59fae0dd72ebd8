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
                    liftDataManager.clearAll();
                    setInstance(null);
                }
            });
        }
    }

    public static LiftDataManager setInstance(LiftDataManager liftManager) {
        instance = liftManager;
        return instance;
    }

    public static LiftDataManager createInstance(TraceManager traceManager, AreaCompanyListener listener){
        if(instance != null) return instance;

        instance = new EVAreaCompanyPresenter(traceManager, listener);
        return instance;
    }

    public abstract boolean isLoggedIn(int code);
    public abstract String getAccount();
    public abstract Long getUserId();
    public abstract List<UseCompany> getCompaniesAll();

    public abstract int getUserType();
    public abstract int getRole();

    public abstract String getLastArea();
    public abstract long getLoginTime();
    public abstract void clearCompanies();

    public abstract boolean isAdmin(int role);
    public abstract List<UseCompany> getCompanies();

    public abstract Cities getCitiesByProvince(String province);
    public abstract List<Provinces> getProvinces();
    public abstract List<Cities> getCities();

    public abstract List<User> getUsers();
    public abstract User getUserById(int id);

    public abstract Areas getAreaByName(String area);

    public abstract long getAreaTimestamp(String area);
    public abstract void saveArea(Area area);
    public abstract void updateArea(Area area);
    public abstract void removeArea(String area);

    public abstract void saveCompany(UseCompany2 company);
    public abstract void updateCompany(UseCompany2 company);

    public abstract int getAreaCount();
    public abstract int getCompanyCount();
    public abstract int getCityCount();
    public abstract int getProvinceCount();
    public abstract List<UseCompany> getCompanyList();
    public abstract long getExpireTime();


    public abstract String getLastCompany();


    public abstract void clearAll();

    public abstract List<Areas> getAreas();
    public abstract void saveArea(EVParam.Area area);

    public abstract Long getCompanyId();
    public abstract void setCompanyId(long companyId);
    public abstract void saveCompany(EVParam.UseCompany company);
    public abstract long getCompanyIdByName(String company);
    public abstract long getAreaIdByName(String area);

    public abstract void clearAreas();


    public abstract void savePair(String key, String value);



    public abstract UseCompany getCompanyById(long id);
    public abstract List<UseCompany> getCompanyUsers();

    public abstract long getLastUpdate();

    public abstract void clearUsers();

    public abstract void setUserId(int id);

    public abstract String getCompanyName(long id);
    public abstract Provinces getProvinceByName(String province);
}
