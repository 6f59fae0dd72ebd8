/*
 * Holds the client-side state for picking a province, city, area and use company, and relays
 * database and address-search results to registered AreaCompanyListener callbacks. The constructor
 * registers this object with the NetEngine, BaiduEngine and DBEngine singletons, and onNotify is
 * the single entry point for their results. Network results (router type 1) are parsed from JSON
 * with Gson straight into the public lists on the calling thread. Database (type 3) and search
 * (type 2) results are posted to the main thread and fanned out to every callback. Query and save
 * methods only forward requests, so their answers arrive later through onNotify. clearAreas undoes
 * the registrations, while clear only resets selection and paging state.
 */
package app.elevator.call;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.beldera.lift.bean.user.Areas;
import com.beldera.lift.bean.user.Cities;
import com.beldera.lift.bean.user.Provinces;
import com.beldera.lift.bean.user.UseCompany;
import com.beldera.lift.bean.user.User;
import com.beldera.lift.manager.engine.BaiduEngine;
import com.beldera.lift.manager.engine.DBEngine;
import com.beldera.lift.manager.engine.NetEngine;
import com.beldera.lift.manager.param.EVParam;
import com.beldera.lift.manager.result.CompanyResult;
import com.beldera.lift.manager.result.UserResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.callback2.AreaCompanyListener;
import app.log.EventLog;
import app.lift.maintenance.LiftDataManager;
import app.lift.maintenance.TraceManager;
import app.client.notify.ClientRouter;
import app.thread.MainThreadPoster;
import app.storage.PrefsHelper;
import app.config.Area;
import app.config.UseCompany2;
import app.util.SerializeUtil;

/**
 * 电梯客户端地区、单位处理
 */
public class EVAreaCompanyPresenter extends LiftDataManager implements
        NetEngine.NetNotifyListener,
        DBEngine.DBNotifyListener,
        BaiduEngine.BaiduNotifyListener {

    /**
     * Receives the posted database and search results. Only the constructor adds to it, and only
     * after the database engine initializes; otherwise posted results reach no listener.
     */
    public List<AreaCompanyListener> areaCallbacks = new ArrayList<>();

    public Context context;

    /**
     * Replaced wholesale whenever a matching network result arrives (types 13, 14 and 15 in
     * onNotify). The selected* fields below hold deep copies taken from these lists.
     */
    public List<Provinces> provinces = new ArrayList<>();
    public List<Cities> cities = new ArrayList<>();
    public List<Areas> areas = new ArrayList<>();
    public Provinces selectedProvince;
    public Cities selectedCity;
    public Areas selectedArea;

    /**
     * Paging state for scanned companies (network type 28). getCompanyPageCount derives the page
     * count from the total at ten rows per page.
     */
    public int companyPage = 1;
    public int companyTotal = 0;

    /**
     * Holds the page number of the last scan-user response (type 29), which getUserPageNumber
     * reports.
     */
    public int companyPageSize = 1;
    public int userTotal = 0;

    /**
     * Paging state for the company list of network type 52, read through getCurrentPage and
     * getTotalPage.
     */
    public int useCompanyPage = 1;
    public int useCompanyTotal = 0;
    /**
     * Full company list from network type 16; getUseCompanyInfo searches it by id.
     */
    public List<UseCompany> useCompanyList = new ArrayList<>();
    /**
     * Scan results accumulated across pages; a response flagged refresh empties it first.
     */
    public List<UseCompany> companyResults = new ArrayList<>();
    /**
     * Recently picked companies, kept as JSON in preferences so they survive restarts;
     * selectScanCompany caps it at three.
     */
    public List<UseCompany> savedCompanies = new ArrayList<>();
    /**
     * Starts as an empty UseCompany rather than null, so the getters below map null fields to 0 or
     * "" instead of checking the object.
     */
    public UseCompany selectedCompany;
    public List<User> users = new ArrayList<>();
    /**
     * Rows of the type-52 list, paged like companyResults; setSelectedPosition picks from it.
     */
    public List<UseCompany> companyHistory = new ArrayList<>();

    /**
     * Supplies the Context and the fallback company id used by getCompanyId.
     */
    public TraceManager evClient;

    /**
     * Both arguments must be non-null or a RuntimeException is thrown before any registration
     * happens. The net and search listeners are always registered, while the callback and the
     * database listener are registered only when DBEngine.initialize reports succ.
     */
    public EVAreaCompanyPresenter(TraceManager _evClient, AreaCompanyListener _callback) {
        if (_evClient == null) throw new RuntimeException("EVDevice evClient cannot be null!");
        if (_callback == null) throw new RuntimeException("EVDevice callback cannot be null!");
        evClient = _evClient;
        context = _evClient.getContext();
        selectedProvince = new Provinces();
        selectedCity = new Cities();
        selectedArea = new Areas();
        selectedCompany = new UseCompany();
        // Uses context, so it must run after context is assigned.
        loadSavedCompanies();
        EVParam.Init tempInit = new EVParam.Init();
        tempInit.context = context;
        NetEngine.getInstance().addNetNotifyListener(this);
        BaiduEngine.getInstance().addBaiduNotifyListener(this);
        if (DBEngine.getInstance().initialize(tempInit).succ) {
            areaCallbacks.add(_callback);
            EventLog.logInfo(TAG, "Database engine initialize success");
            DBEngine.getInstance().addDBNotifyListener(this);
        } else {
            EventLog.logError(TAG, "Database engine initialize failure");
        }
    }

    /**
     * Appends the persisted history to savedCompanies rather than replacing it. A null parse
     * result leaves the list unchanged.
     */
    public final void loadSavedCompanies() {
        Type type = new TypeToken<List<UseCompany>>() {
        }.getType();
        String history = PrefsHelper.getHistoryCompany(context);
        List<UseCompany> results = new Gson().fromJson(history, type);
        if (results != null) {
            savedCompanies.addAll(results);
        }
    }

    /**
     * Reverses the constructor's registrations and shuts down the database engine. Areas and the
     * company lists are left as they are.
     */
    @Override
    public void clearAreas() {
        areaCallbacks.clear();
        provinces.clear();
        cities.clear();
        NetEngine.getInstance().removeNetNotifyListener(this);
        BaiduEngine.getInstance().removeBaiduNotifyListener(this);
        DBEngine.getInstance().removeDBNotifyListener(this);
        DBEngine.getInstance().uninitialize();
    }

    /**
     * Starts an address search; the answer comes back asynchronously as search type 3 and reaches
     * callbacks through onSearchAddressResponse.
     */
    @Override
    public void savePair(String _address, String _primary) {
        BaiduEngine.getInstance().searchAddress(_address, _primary);
    }

    /**
     * Returns false when the index is past the end. Otherwise it selects the saved entry and
     * reports whether that entry was non-null.
     */
    @Override
    public boolean selectHistoryCompany(int _item) {
        boolean result = false;
        if (_item >= savedCompanies.size()) return result;
        selectedCompany = savedCompanies.get(_item);
        if (selectedCompany != null) result = true;
        return result;
    }

    @Override
    public int getCurrentPage() {
        return useCompanyPage;
    }

    /**
     * Ceiling division at ten rows per page: a total of 25 gives 2 + 1 = 3 pages, 20 gives 2, and
     * 0 gives 0.
     */
    @Override
    public int getTotalPage() {
        return useCompanyTotal % 10 == 0 ? useCompanyTotal / 10 : useCompanyTotal / 10 + 1;
    }

    @Override
    public int getUseCompanyPage() {
        return companyPage;
    }

    @Override
    public int getCompanyPageCount() {
        return companyTotal % 10 == 0 ? companyTotal / 10 : companyTotal / 10 + 1;
    }

    @Override
    public int getUserPageCount() {
        return userTotal % 10 == 0 ? userTotal / 10 : userTotal / 10 + 1;
    }

    @Override
    public int getUserPageNumber() {
        return companyPageSize;
    }

    @Override
    public List<Areas> getAreas() {
        return areas;
    }

    @Override
    public List<Provinces> getProvinces() {
        return provinces;
    }

    @Override
    public List<Cities> getCities() {
        return cities;
    }

    @Override
    public List<UseCompany> getCompanyUsers() {
        return useCompanyList;
    }

    @Override
    public List<UseCompany> getUseCompanyList() {
        return companyResults;
    }

    @Override
    public List<User> getScanUserList() {
        return users;
    }

    @Override
    public List<UseCompany> getUseCompanyHistory() {
        return savedCompanies;
    }

    @Override
    public List<UseCompany> getCompanyList() {
        return companyHistory;
    }

    /**
     * The three getters below read the current selection and map a null field to 0 or "". After
     * resetSelection or clear they therefore return those defaults.
     */
    @Override
    public long getMonitorCompanyId() {
        return selectedCompany.getUseCompanyId() == null ? 0 : selectedCompany.getUseCompanyId();
    }

    @Override
    public String getUseCompanyName() {
        return selectedCompany.getUseCompanyName() == null ? "" : selectedCompany.getUseCompanyName();
    }

    @Override
    public long getOfflineCount() {
        return selectedCompany.getOffline() == null ? 0 : selectedCompany.getOffline();
    }

    @Override
    public long getOnlineCount() {
        return selectedCompany.getOnline() == null ? 0 : selectedCompany.getOnline();
    }

    /**
     * Searches the type-16 list and builds "name/count", where count is online plus offline with
     * nulls as 0. For example, online 5 and offline 3 gives "Name/8". Returns "" when no company
     * matches.
     */
    @Override
    public String getUseCompanyInfo(long _id) {
        String result = "";
        for (UseCompany company : useCompanyList) {
            if (_id == company.getUseCompanyId()) {
                result = new StringBuffer()
                        .append(company.getUseCompanyName())
                        .append("/")
                        .append((company.getOnline() == null ? 0 : company.getOnline()) + (company.getOffline() == null ? 0 : company.getOffline()))
                        .toString();
                break;
            }
        }
        return result;
    }

    /**
     * token is set by type-28 responses. Both an empty value and the literal text "null" are
     * reported as null.
     */
    @Override
    public String getUseCompanyKeyword() {
        return TextUtils.isEmpty(token) ? null : TextUtils.equals(token, "null") ? null : token;
    }

    /**
     * Despite the parameter name, it matches against the province id and returns that entry's
     * result count, or 0 when there is no match or the count is null. The city and area versions
     * below work the same way.
     */
    @Override
    public long getProvinceLiftCount(String _name) {
        long result = 0;
        for (Provinces province : provinces) {
            if (TextUtils.equals(_name, province.getProvinceid())) {
                result = province.getResult() == null ? 0 : province.getResult();
                break;
            }
        }
        return result;
    }

    @Override
    public long getCityLiftCount(String _name) {
        long result = 0;
        for (Cities city : cities) {
            if (TextUtils.equals(_name, city.getCityid())) {
                result = city.getResult() == null ? 0 : city.getResult();
                break;
            }
        }
        return result;
    }

    @Override
    public long getAreaLiftCount(String _name) {
        long result = 0;
        for (Areas area : areas) {
            if (TextUtils.equals(_name, area.getAreaid())) {
                result = area.getResult() == null ? 0 : area.getResult();
                break;
            }
        }
        return result;
    }

    /**
     * Stores a deep copy of the matching province, so later refreshes of provinces do not change
     * the selection. If nothing matches or the copy throws, the previous selection is returned
     * unchanged.
     */
    @Override
    public Provinces getProvince(String _name) {
        for (Provinces province : provinces) {
            if (TextUtils.equals(_name, province.getProvinceid())) {
                try {
                    selectedProvince = SerializeUtil.deepCopy(province);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return selectedProvince;
    }

    @Override
    public Cities getCity(String _name) {
        for (Cities city : cities) {
            if (TextUtils.equals(_name, city.getCityid())) {
                try {
                    selectedCity = SerializeUtil.deepCopy(city);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return selectedCity;
    }

    @Override
    public Areas getArea(String _name) {
        for (Areas area : areas) {
            if (TextUtils.equals(_name, area.getAreaid())) {
                try {
                    selectedArea = SerializeUtil.deepCopy(area);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        return selectedArea;
    }

    @Override
    public void searchArea(String _id) {
        BaiduEngine.getInstance().searchArea(_id);
    }

    /**
     * The chosen id shares the endTime field with scan-user responses, which overwrite it in
     * onNotify.
     */
    @Override
    public void selectCompany(long _id) {
        endTime = _id;
    }

    /**
     * Falls back to the client's company id only while endTime is null. clear sets it to 0, so
     * after clear this returns 0 rather than the fallback.
     */
    @Override
    public Long getCompanyId() {
        return endTime == null ? evClient.getUseCompanyId() : endTime;
    }

    /**
     * The six database methods below only enqueue requests. Their results come back as database
     * types 1 to 6 in onNotify.
     */
    @Override
    public void queryArea(EVParam.Area _param) {
        DBEngine.getInstance().queryAreaRequest(_param);
    }

    @Override
    public void queryCompany(EVParam.UseCompany _param) {
        DBEngine.getInstance().queryUseCompanyRequest(_param);
    }

    @Override
    public void updateArea(Area _area) {
        DBEngine.getInstance().updateAreaRequest(_area);
    }

    @Override
    public void saveArea(Area _area) {
        DBEngine.getInstance().insertAreaRequest(_area);
    }

    @Override
    public void saveCompany(UseCompany2 _company) {
        DBEngine.getInstance().insertUseCompanyRequest(_company);
    }

    @Override
    public void updateCompany(UseCompany2 _company) {
        DBEngine.getInstance().updateCompanyRequest(_company);
    }

    /**
     * Looks only in the accumulated scan results, not in the type-16 list. Returns null when the
     * id is absent.
     */
    @Override
    public UseCompany getUseCompany(long _id) {
        for (UseCompany company : companyResults) {
            if (company.getUseCompanyId() == _id) {
                return company;
            }
        }
        return null;
    }

    /**
     * Returns false past the end. A company already in history (matched by id) is just selected,
     * returning true without writing preferences. Otherwise the oldest entry at index 0 is evicted
     * when full, the new one is appended, and the result of persisting the list is returned. For
     * example, [A, B, C] plus D becomes [B, C, D].
     */
    @Override
    public boolean selectScanCompany(int _index) {
        if (_index >= companyResults.size()) return false;
        boolean saved = false;
        for (UseCompany company : savedCompanies) {
            if (company.getUseCompanyId().equals(companyResults.get(_index).getUseCompanyId())) {
                saved = true;
                break;
            }
        }
        if (saved) {
            selectedCompany = companyResults.get(_index);
            return true;
        }
        // the saved history holds at most three companies
        if (savedCompanies.size() == 3) {
            savedCompanies.remove(0);
        }
        savedCompanies.add(companyResults.get(_index));
        selectedCompany = companyResults.get(_index);
        return PrefsHelper.setHistoryCompany(context, new Gson().toJson(savedCompanies));
    }

    /**
     * Out-of-range indexes, including negative ones, are ignored and leave the selection
     * unchanged.
     */
    @Override
    public void setSelectedPosition(int _index) {
        if (_index >= 0 && _index < companyHistory.size()) {
            selectedCompany = companyHistory.get(_index);
        }
    }

    @Override
    public void resetSelection() {
        selectedCompany = new UseCompany();
    }

    /**
     * Clears both the in-memory list and the persisted copy, so the next loadSavedCompanies adds
     * nothing.
     */
    @Override
    public void clearUseCompanyHistory() {
        savedCompanies.clear();
        PrefsHelper.setHistoryCompany(context, "");
    }

    @Override
    public User getScanUser(int _select) {
        if (_select >= users.size()) return null;
        User user = users.get(_select);
        return user;
    }

    /**
     * Same rule as getUseCompanyKeyword: empty or the text "null" is reported as null.
     */
    @Override
    public String getUserKeyword() {
        return !TextUtils.isEmpty(userName) && !TextUtils.equals(userName, "null") ? userName : null;
    }

    /**
     * Null when the last scan-user response carried a startTime of 0.
     */
    @Override
    public Long getUserType() {
        return startTime;
    }

    /**
     * Resets keywords, selections, the area lists and scan paging. useCompanyPage,
     * useCompanyTotal, companyHistory and the registrations are untouched. savedCompanies is
     * emptied only in memory, so preferences still hold the history for the next load.
     */
    @Override
    public void clear() {
        token = "";
        userName = "";
        endTime = startTime = 0L;
        provinces.clear();
        cities.clear();
        areas.clear();
        selectedProvince = new Provinces();
        selectedCity = new Cities();
        selectedArea = new Areas();
        companyPage = 1;
        companyTotal = 0;
        companyPageSize = 1;
        userTotal = 0;
        useCompanyList.clear();
        companyResults.clear();
        savedCompanies.clear();
        selectedCompany = new UseCompany();
        users.clear();
    }

    /**
     * Dispatches on router type, and within each type on the client's type plus a result code. Any
     * combination that matches no branch is ignored.
     */
    @Override
    public void onNotify(final ClientRouter _router) {

        // network results
        if (_router.type == 1) {
            // A province result replaces the list and clears the selection, since the old
            // selection may no longer be in the new list. The city and area branches below do the
            // same.
            if (_router.netClient.type == 13 && _router.netClient.province.code == 21016) {
                selectedProvince = new Provinces();
                provinces.clear();
                Type type = new TypeToken<List<Provinces>>() {
                }.getType();
                List<Provinces> temp = new Gson().fromJson(_router.netClient.province.data, type);
                provinces.addAll(temp);
            }
            if (_router.netClient.type == 14 && _router.netClient.cities.code == 21017) {
                selectedCity = new Cities();
                cities.clear();
                Type type = new TypeToken<List<Cities>>() {
                }.getType();
                List<Cities> temp = new Gson().fromJson(_router.netClient.cities.data, type);
                cities.addAll(temp);
            }
            if (_router.netClient.type == 15 && _router.netClient.areas.code == 21018) {
                selectedArea = new Areas();
                areas.clear();
                Type type = new TypeToken<List<Areas>>() {
                }.getType();
                List<Areas> temp = new Gson().fromJson(_router.netClient.areas.data, type);
                areas.addAll(temp);
            }
            if (_router.netClient.type == 16 && _router.netClient.company.code == 21019) {
                useCompanyList.clear();
                Type type = new TypeToken<List<UseCompany>>() {
                }.getType();
                List<UseCompany> temp = new Gson().fromJson(_router.netClient.company.data, type);
                useCompanyList.addAll(temp);
            }
            // Paging: a refresh response restarts the list, while any other response appends the
            // next page. The page, the search token and the server total are stored for the page
            // getters.
            if (_router.netClient.type == 28 && _router.netClient.scanCompany.code == 21031) {
                if (_router.netClient.scanCompany.refresh) {
                    companyResults.clear();
                }
                companyPage = _router.netClient.scanCompany.page;
                token = _router.netClient.scanCompany.token;
                CompanyResult result = new Gson().fromJson(_router.netClient.scanCompany.data, CompanyResult.class);
                List<UseCompany> rows = result.getRows();
                companyResults.addAll(rows);
                companyTotal = result.getTotal();
            }
            // Handled only in mode 2. The response's page, userName, startTime (0 becomes null)
            // and endTime are copied into the shared fields, which also replaces any id set by
            // selectCompany.
            if (_router.netClient.type == 29 && _router.netClient.scanUser.code == 21032 && _router.netClient.scanUser.mode == 2) {
                if (_router.netClient.scanUser.refresh) {
                    users.clear();
                }
                companyPageSize = _router.netClient.scanUser.page;
                userName = _router.netClient.scanUser.userName;
                startTime = _router.netClient.scanUser.startTime == 0 ? null : _router.netClient.scanUser.startTime;
                endTime = _router.netClient.scanUser.endTime;
                UserResult result = new Gson().fromJson(_router.netClient.scanUser.data, UserResult.class);
                users.addAll(result.getRows());
                userTotal = result.getTotal();
            }
            // Same refresh-or-append paging as type 28, but it fills companyHistory and the
            // useCompany page counters.
            if (_router.netClient.type == 52 && _router.netClient.liftUseCompanyList.code == 21055) {
                if (_router.netClient.liftUseCompanyList.refresh) {
                    companyHistory.clear();
                }
                useCompanyPage = _router.netClient.liftUseCompanyList.page;
                CompanyResult result = new Gson().fromJson(_router.netClient.liftUseCompanyList.data, CompanyResult.class);
                useCompanyTotal = result.getTotal();
                List<UseCompany> rows = result.getRows();
                companyHistory.addAll(rows);
            }
        }
        // database results
        if (_router.type == 3) {
            // Each database result is posted to the main thread, so callbacks can touch UI. The
            // Runnable reads _router when it runs, which is why the parameter is final.
            if (_router.dbClient.type == 1) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onAreaQueryResponse(_router.dbClient.areaQuery.code, _router.dbClient.areaQuery.data);
                        }
                    }
                });
            }
            if (_router.dbClient.type == 2) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onAreaInsertResponse(_router.dbClient.areaInsert.code, _router.dbClient.areaInsert.data);
                        }
                    }
                });
            }
            if (_router.dbClient.type == 3) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onAreaUpdateResponse(_router.dbClient.areaUpdate.code, _router.dbClient.areaUpdate.data);
                        }
                    }
                });
            }
            if (_router.dbClient.type == 4) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onCompanyQueryResponse(_router.dbClient.companyQuery.code, _router.dbClient.companyQuery.data);
                        }
                    }
                });
            }
            if (_router.dbClient.type == 5) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onCompanyInsertResponse(_router.dbClient.companyInsert.code, _router.dbClient.companyInsert.data);
                        }
                    }
                });
            }
            if (_router.dbClient.type == 6) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onCompanyUpdateResponse(_router.dbClient.companyUpdate.code, _router.dbClient.companyUpdate.data);
                        }
                    }
                });
            }
        }
        // Baidu search results
        if (_router.type == 2) {
            // Search results carry page and total along with the code and data, and are passed to
            // every callback unchanged.
            if (_router.baiduClient.type == 2) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onSearchAreaResponse(_router.baiduClient.searchArea.code, _router.baiduClient.searchArea.data, _router.baiduClient.searchArea.page, _router.baiduClient.searchArea.total);
                        }
                    }
                });
            }
            if (_router.baiduClient.type == 3) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        for (AreaCompanyListener callback : areaCallbacks) {
                            callback.onSearchAddressResponse(_router.baiduClient.searchAddress.code, _router.baiduClient.searchAddress.data, _router.baiduClient.searchAddress.page, _router.baiduClient.searchAddress.total);
                        }
                    }
                });
            }
        }
    }
}
