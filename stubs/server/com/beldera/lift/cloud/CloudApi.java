/*
 * Part of the replacement of the lift cloud's servers, which can't be had (see LiftCloud): the endpoints that
 * app/network/api (LoginApi, UserApi, LiftApi) declare, by path, worked out on the records of CloudStore.
 * Each returns the "data" of the ObjectResult / TableResult answer ({"total","rows"} for tables) or throws Fail.
 */
package com.beldera.lift.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.beldera.lift.cloud.CloudStore.lng;
import static com.beldera.lift.cloud.CloudStore.merge;
import static com.beldera.lift.cloud.CloudStore.str;

class CloudApi {

    interface Endpoint {
        Object call(Req r) throws Exception;
    }

    /** an answer with a status other than 200 */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** the parameters of one call: query, form fields and the plain fields of a JSON body, in one map */
    static class Req {
        final Map<String, String> params = new HashMap<>();
        JsonElement body;
        String token;
        JsonObject user;

        String s(String name) {
            String v = params.get(name);
            return v == null || v.isEmpty() || v.equals("null") ? null : v;
        }

        Long l(String name) {
            String v = s(name);
            return v == null ? null : new java.math.BigDecimal(v.trim()).longValue();
        }

        Integer i(String name) {
            Long v = l(name);
            return v == null ? null : v.intValue();
        }

        JsonObject obj() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    final CloudStore db;
    final LiftCloud cloud;
    final Map<String, Endpoint> routes = new HashMap<>();

    CloudApi(CloudStore db, LiftCloud cloud) {
        this.db = db;
        this.cloud = cloud;

        // ---- LoginApi (code/createCode is drawn by LiftCloud) ----
        routes.put("login", this::login);

        // ---- UserApi ----
        routes.put("login/loginout", r -> {
            db.sessions.remove(r.token);
            return "success";
        });
        routes.put("MultifunctionCall/get/getMultifunctionCallById", r -> callOut(need(db.find("multifunctionCalls", "multifunctionCallId", r.l("multifunctionCallId")))));
        routes.put("maintenanceGroup/update/putMaintenanceGroup", r -> {
            merge(need(db.find("maintenanceGroups", "maintenanceGroupId", r.l("maintenanceGroupId"))), r.obj(), "page", "rows");
            return "success";
        });
        routes.put("publish/getPublishListByConditions", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.t("publishes")) {
                if (eq(p, "publishNameId", r.s("publishNameId")) && eq(p, "publishType", r.s("publishType")) && idEq(p, "manageCompanyId", r.l("manageCompanyId"))) {
                    out.add(p);
                }
            }
            return out;
        });
        routes.put("user/update/putOneUser", r -> {
            merge(need(db.find("users", "userId", r.l("userId"))), r.obj(), "sessionId", "mqtt", "page", "rows");
            return "success";
        });
        routes.put("permission/verifyPermission", r -> {
            JsonObject role = db.find("roles", "roleId", lng(r.user, "roleId"));
            String ids = role == null ? null : str(role, "ids");
            // a denial is a failed answer: the app reads only whether the check succeeded (LevelEvent keeps no second flag)
            if (ids == null || r.s("permissionType") == null || !Arrays.asList(ids.split(",")).contains(r.s("permissionType"))) throw new Fail(500, "没有该权限");
            return true;
        });
        routes.put("provinces/get/getUseCompanyByprovinces", r -> Collections.singletonList(regions(r, "provinces", "provinceid", null, null)));
        routes.put("cities/get/getCitiesMap", r -> Collections.singletonList(regions(r, "cities", "cityid", "provinceid", r.s("provinceid"))));
        routes.put("areas/get/getAreasMap", r -> regions(r, "areas", "areaid", "cityid", r.s("citiesId")));
        routes.put("useCompany/get/getUseCompanyByAreaId", r -> {
            JsonObject area = region("areas", "areaid", "area", r.s("areasId"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : useCompanies(r, "type")) {
                if (area != null && eq(c, "areaId", str(area, "areaid"))) out.add(useCompanyOut(c));
            }
            return out;
        });
        routes.put("MultifunctionCall/get/getMultifunctionCallsByCondition", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.t("multifunctionCalls")) {
                if (idEq(c, "manageCompanyId", r.l("manageCompanyId")) && idEq(c, "useCompanyId", r.l("useCompanyId"))
                        && eq(db.find("useCompanies", "useCompanyId", str(c, "useCompanyId")), "useCompanyType", r.s("useCompanyType"))
                        && eq(c, "elevatorNumber", r.s("elevatorNumber")) && eq(c, "callType", r.s("callType"))
                        && eq(c, "multifunctionCallId", r.s("multifunctionCallId")) && eq(c, "multifunctionUserId", r.s("multifunctionUserId"))
                        && inRange(str(c, "starTime"), r.s("multifunctionCallStarTime"), r.s("multifunctionCallEndTime"))) {
                    out.add(callOut(c));
                }
            }
            // "type" is the order the app asks for ("desc"): newest first
            return table(newest(out, "starTime"), r.i("page"), r.i("rows"));
        });
        routes.put("publishName/get/getPublishNameListByConditions", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : db.t("publishNames")) {
                boolean ofElevator = r.l("elevatorMessageIds") == null || CloudStore.longs(p, "elevatorMessageIds").contains(r.l("elevatorMessageIds"));
                boolean ofUseCompany = !idGiven(r.l("useCompanyId"));
                for (Long id : CloudStore.longs(p, "elevatorMessageIds")) {
                    ofUseCompany |= idEq(db.find("elevators", "elevatorMessageId", id), "useCompanyId", r.l("useCompanyId"));
                }
                if (idEq(p, "manageCompanyId", r.l("manageCompanyId")) && ofElevator && ofUseCompany) out.add(publishNameOut(p));
            }
            return table(newest(out, "createTime"), r.i("page"), r.i("rows"));
        });
        routes.put("user/get/getUserByCondition", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : db.t("users")) {
                if (idEq(u, "companyId", r.l("companyId")) && idEq(u, "useCompanyId", r.l("useCompanyId")) && contains(u, "userName", r.s("userName"))
                        && idEq(u, "roleId", r.l("permissionsId")) && eq(u, "useType", r.s("userType"))) {
                    out.add(userOut(u));
                }
            }
            return table(out, r.i("page"), r.i("rows"));
        });
        routes.put("load/get/delFile", r -> {
            if (db.files.remove(LiftCloud.fileKey(r.s("fileKey"))) == null) throw new Fail(500, "file not found");
            return "success";
        });
        routes.put("user/update/testPwd", r -> {
            String code = db.captchas.remove(str(r.user, "account"));
            return code != null && code.equalsIgnoreCase(r.s("code")) && r.s("pwd") != null && r.s("pwd").equals(str(r.user, "password"));
        });
        routes.put("MultifunctionCall/get/getSumMultifunctionCallByTime", r -> perDay("multifunctionCalls", "starTime", r));
        routes.put("maintenanceGroup/update/savemaintenanceGroup", r -> {
            JsonObject g = new JsonObject();
            merge(g, r.obj(), "maintenanceGroupId", "page", "rows");
            return str(db.insert("maintenanceGroups", "maintenanceGroupId", g), "maintenanceGroupId");
        });
        routes.put("load/get/getDownloadUrl", r -> cloud.downloadUrl(r.s("targetUrl")));
        routes.put("load/get/uploadQiuniu", r -> cloud.uploadToken(r.s("callbackUrl"), r.s("callbackBody"), r.s("callbackBodyType")));
        routes.put("maintenanceGroup/get/getMaintenanceGroupByCondition", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : db.t("maintenanceGroups")) {
                boolean ofUser = !idGiven(r.l("userId")) || eq(g, "maintenanceUserOne", r.s("userId")) || eq(g, "maintenanceUserTwo", r.s("userId"));
                if (idEq(g, "manageCompanyId", r.l("manageCompanyId")) && idEq(g, "maintenanceCompanyId", r.l("maintenanceCompanyId"))
                        && idEq(g, "maintenanceGroupId", r.l("maintenanceGroupId")) && contains(g, "groupName", r.s("groupName")) && ofUser) {
                    out.add(groupOut(g));
                }
            }
            return table(out, r.i("page"), r.i("rows"));
        });
        routes.put("leaderElevator/get/getLeaderElevators", r -> db.all("leaderElevators", "elevatorNumber", r.s("elevatorNumber")));

        // ---- LiftApi ----
        routes.put("fault/get/getFaultById", r -> faultOut(need(db.find("faults", "faultId", r.l("faultId")))));
        routes.put("faultCall/get/getFaultCallByfaultId", r -> table(db.all("faultCalls", "faultId", r.l("faultId")), r.i("page"), r.i("rows")));
        routes.put("maintenanceContract/get/getMaintenanceContractByMaintenanceContract", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : db.t("maintenanceContracts")) {
                if (idEq(c, "manageCompanyId", r.l("manageCompanyId")) && idEq(c, "useCompanyId", r.l("useCompanyId"))
                        && contains(c, "contractNumber", r.s("contractNumber")) && idEq(c, "contractStatus", r.l("contractStatus"))
                        && inRange(str(c, "contractStarTime"), r.s("startTime"), r.s("endTime"))) {
                    out.add(contractOut(c));
                }
            }
            return table(out, r.i("page"), r.i("rows"));
        });
        routes.put("yearTest/get/getYearTestByConditions", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject y : db.t("yearTests")) {
                JsonObject e = elevatorByNumber(str(y, "elevatorNumber"));
                if (inScope(e, r, r.s("maintenanceGroupId")) && eq(y, "elevatorNumber", r.s("elevatorNumber")) && eq(y, "yearStatus", r.s("yearStatus"))
                        && inRange(str(y, "planYearTestDate"), r.s("startPlanYearTestDate"), r.s("endPlanYearTestDate"))
                        && inRange(str(y, "yearTestDate"), r.s("startYearTestDate"), r.s("endYearTestDate"))) {
                    out.add(yearTestOut(y));
                }
            }
            sortBy(out, "planYearTestDate", "2".equals(r.s("sort")));
            return table(out, r.i("page"), r.i("rows"));
        });
        routes.put("fault/get/getElevatorFault", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : db.t("faults")) {
                if (inScope(elevatorByNumber(str(f, "elevatorNumber")), r, r.s("maintenanceGroupIds")) && eq(f, "elevatorNumber", r.s("elevatorNumber"))
                        && inRange(str(f, "startTime"), r.s("startTime"), r.s("endTime")) && eq(f, "faultSource", r.s("faultSource"))
                        && faultList(f, r.s("faultStatus")) && eq(f, "handleUserId", r.s("handleUserId")) && contains(f, "dataName", r.s("dataName"))) {
                    out.add(faultOut(f));
                }
            }
            return table(newest(out, "startTime"), r.i("page"), r.i("rows"));
        });
        routes.put("elevator/get/getElevatorMap", r -> {
            JsonObject e = idGiven(r.l("elevatorMessageId")) ? db.find("elevators", "elevatorMessageId", r.l("elevatorMessageId")) : elevatorByNumber(r.s("elevatorNumber"));
            return elevatorObject(need(e));
        });
        routes.put("ARDStar/saveARDStar", r -> {
            JsonObject a = new JsonObject();
            merge(a, r.obj(), "ardStarId");
            return str(db.insert("ardStars", "ardStarId", a), "ardStarId");
        });
        routes.put("fault/update/updateFault", r -> {
            merge(need(db.find("faults", "faultId", r.l("faultId"))), r.obj(), "page", "rows");
            return "success";
        });
        routes.put("elevator/get/getElevatorMessageByCondition", r -> elevators(r, false));
        routes.put("elevator/get/getNotMaintenanceGroupId", r -> elevators(r, true));
        routes.put("maintenanceTask/update/updateMaintenanceTask", r -> {
            updateTask(need(db.find("maintenanceTasks", "maintenanceTaskId", r.l("maintenanceTaskId"))), r.obj());
            return "success";
        });
        routes.put("multifunctionSleep/update/addMultifunctionSleeps", r -> {
            List<Long> ids = CloudStore.longs(r.obj(), "elevatorMessageIds");
            if (ids.isEmpty() && r.l("elevatorMessageId") != null) ids.add(r.l("elevatorMessageId"));
            for (Long id : ids) {
                JsonObject s = db.find("multifunctionSleeps", "elevatorMessageId", id);
                if (s == null) s = db.insert("multifunctionSleeps", "multifunctionSleepId", new JsonObject());
                merge(s, r.obj(), "multifunctionSleepId", "elevatorMessageIds", "useCompanyIds", "page", "rows");
                s.addProperty("elevatorMessageId", id);
                s.addProperty("userId", lng(r.user, "userId"));
            }
            return "success";
        });
        routes.put("governmentStatistics/get/getUseCompanyELeNum", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : useCompanies(r, "useCompanyType")) {
                if (contains(c, "useCompanyName", r.s("useCompanyName"))) out.add(useCompanyOut(c));
            }
            return table(out, r.i("page"), r.i("rows"));
        });
        routes.put("elevator/get/getElevatorMessageByPublishNameId", r -> {
            JsonObject p = db.find("publishNames", "publishNameId", r.l("publishNameId"));
            List<Long> ids = CloudStore.longs(p, "elevatorMessageIds");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : db.t("elevators")) {
                if (ids.contains(lng(e, "elevatorMessageId")) && inScope(e, r, null) && contains(e, "userEquipmentNumber", r.s("userEquipmentNumber"))) {
                    out.add(elevatorOut(e, false));
                }
            }
            return table(out, r.i("page"), r.i("rows"));
        });
        routes.put("dataAcquisition/get/getDataAcquisition", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : db.t("dataAcquisitions")) {
                if (eq(d, "type", r.s("type"))) out.add(d);
            }
            return CloudApi.<JsonObject>page(out, r.i("page"), r.i("limit"));
        });
        routes.put("fault/get/getFaultCall", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : db.t("faults")) {
                if (!db.all("faultCalls", "faultId", str(f, "faultId")).isEmpty() && inScope(elevatorByNumber(str(f, "elevatorNumber")), r, null)) {
                    out.add(faultOut(f));
                }
            }
            return table(newest(out, "startTime"), null, null);
        });
        routes.put("elevator/get/getElevatorStatistics", this::elevatorStatistics);
        routes.put("versionUpdating/version", r -> {
            List<JsonObject> versions = newest(new ArrayList<>(db.t("versionUpdatings")), "createTime");
            return need(versions.isEmpty() ? null : versions.get(0));
        });
        routes.put("elevator/update/updateElevatorMessageBymaintenanceGroupId", r -> {
            for (String id : split(r.s("elevatorMessagesIds"))) {
                need(db.find("elevators", "elevatorMessageId", id)).addProperty("maintenanceGroupId", r.l("maintenanceGroupId"));
            }
            for (String id : split(r.s("delElevatorMessagesIds"))) {
                need(db.find("elevators", "elevatorMessageId", id)).remove("maintenanceGroupId");
            }
            return "success";
        });
        routes.put("fault/get/getFaultStatistics", r -> perDay("faults", "startTime", r));
        routes.put("maintenanceRule/get/getMaintenanceRuleByIds", r -> {
            List<JsonObject> out = new ArrayList<>();
            if (r.body != null && r.body.isJsonArray()) {
                for (JsonElement id : r.body.getAsJsonArray()) {
                    JsonObject rule = db.find("maintenanceRules", "maintenanceRuleId", id.getAsString());
                    if (rule != null) out.add(rule);
                }
            }
            return out;
        });
        routes.put("maintenanceTask/get/getMaintenanceTask", r -> table(tasks(r, true), r.i("page"), r.i("rows")));
        routes.put("floorStatistics/getFloorStatisticsByTime", r -> {
            Map<String, Long> sums = new TreeMap<>();
            for (JsonObject s : db.all("floorStatistics", "elevatorNumber", r.s("elevatorNumber"))) {
                if (!inRange(str(s, "createTime"), r.s("startTime"), r.s("endTime"))) continue;
                for (Map.Entry<String, JsonElement> floor : JsonParser.parseString(str(s, "floorStatistics")).getAsJsonObject().entrySet()) {
                    Long was = sums.get(floor.getKey());
                    sums.put(floor.getKey(), (was == null ? 0 : was) + floor.getValue().getAsLong());
                }
            }
            Map<String, String> out = new TreeMap<>();
            for (Map.Entry<String, Long> e : sums.entrySet()) out.put(e.getKey(), String.valueOf(e.getValue()));
            return out;
        });
        routes.put("maintenanceTask/update/taskconfirmSign", r -> {
            JsonObject t = need(db.find("maintenanceTasks", "maintenanceTaskId", r.l("maintenanceTaskId")));
            updateTask(t, r.obj());
            t.addProperty("confirmUserId", lng(r.user, "userId"));
            t.addProperty("confirmUserName", str(r.user, "userName"));
            t.addProperty("maintenanceTaskStatus", 1);
            return taskOut(t);
        });
        routes.put("everyDayStatistics/get/elevatorEverydayAverage", r -> {
            List<JsonObject> days = db.all("everydayStatistics", "elevatorNumber", r.s("elevatorNumber"));
            JsonObject avg = new JsonObject();
            avg.addProperty("elevatorNumber", r.s("elevatorNumber"));
            for (String f : new String[]{"elevatorRuntime", "distance", "doorNumber", "brakeNumber", "powerNumber", "outputNumber", "ardNumber", "faultNum", "gatewayFlow", "multifunctionFlow"}) {
                double sum = 0;
                for (JsonObject d : days) sum += d.has(f) ? d.get(f).getAsDouble() : 0;
                double a = days.isEmpty() ? 0 : sum / days.size();
                if (f.endsWith("Flow")) avg.addProperty(f, a);
                else avg.addProperty(f, Math.round(a));
            }
            return avg;
        });
        routes.put("everyDayStatistics/get/Statistics", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : db.all("everydayStatistics", "elevatorNumber", r.s("elevatorNumber"))) {
                if (inRange(str(d, "createTime"), r.s("startTime"), r.s("endTime"))) out.add(d);
            }
            sortBy(out, "createTime", false);
            return out;
        });
        routes.put("maintenanceTask/get/getMaintenanceTaskStatistics", r -> {
            int total = 0, finish = 0, overdue = 0;
            for (JsonObject t : tasks(r, false)) {
                total++;
                if ("1".equals(str(t, "maintenanceTaskStatus"))) finish++;
                if ("3".equals(str(t, "maintenanceTaskStatus"))) overdue++;
            }
            Map<String, Integer> out = new TreeMap<>();
            out.put("total", total);
            out.put("finish", finish);
            out.put("overdue", overdue);
            return out;
        });
        routes.put("load/get/callBack", this::uploadCallback);
    }

    // ---- login ----

    Object login(Req r) {
        String account = r.s("account");
        String code = account == null ? null : db.captchas.remove(account);
        if (code == null || r.s("code") == null || !code.equalsIgnoreCase(r.s("code"))) throw new Fail(500, "验证码错误");
        JsonObject u = db.find("users", "account", account);
        if (u == null || r.s("password") == null || !r.s("password").equals(str(u, "password"))) throw new Fail(500, "账号或密码错误");
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        db.sessions.put(token, lng(u, "userId"));
        u.addProperty("lastTime", LiftCloud.now());
        JsonObject out = userOut(u);
        out.addProperty("sessionId", token);
        return out;
    }

    // ---- Qiniu callback: the record submitted with an upload ----

    Object uploadCallback(Req r) {
        String type = r.s("callbackType");
        JsonElement body = r.obj().get("callbackBody");
        JsonObject record = body == null || body.isJsonNull() ? new JsonObject()
                : body.isJsonObject() ? body.getAsJsonObject() : JsonParser.parseString(body.getAsString()).getAsJsonObject();
        JsonObject stored;
        if ("1".equals(type)) {
            stored = db.find("maintenanceTasks", "maintenanceTaskId", lng(record, "maintenanceTaskId"));
            if (stored == null) stored = db.insert("maintenanceTasks", "maintenanceTaskId", new JsonObject());
            updateTask(stored, record);
            return str(stored, "maintenanceTaskId");
        } else if ("2".equals(type)) {
            stored = db.find("faults", "faultId", lng(record, "faultId"));
            if (stored == null) stored = db.insert("faults", "faultId", new JsonObject());
            merge(stored, record, "faultId", "page", "rows");
            return str(stored, "faultId");
        } else if ("4".equals(type)) {
            stored = db.find("yearTests", "yearTestId", lng(record, "yearTestId"));
            if (stored == null) stored = db.insert("yearTests", "yearTestId", new JsonObject());
            merge(stored, record, "yearTestId");
            return str(stored, "yearTestId");
        }
        throw new Fail(500, "unknown callbackType " + type);
    }

    /** a task's plain fields, and its checklist (maintenanceTaskTextDetail) when sent */
    void updateTask(JsonObject stored, JsonObject changes) {
        merge(stored, changes, "maintenanceTaskId", "page", "rows", "maintenanceGroupIds", "userType", "sort", "startTime", "endTime");
        if (changes.has("maintenanceTaskTextDetail") && changes.get("maintenanceTaskTextDetail").isJsonObject()) {
            JsonObject detail = changes.getAsJsonObject("maintenanceTaskTextDetail").deepCopy();
            detail.add("maintenanceTaskId", stored.get("maintenanceTaskId"));
            stored.add("maintenanceTaskTextDetail", detail);
        }
    }

    // ---- lists ----

    Object elevators(Req r, boolean withoutGroup) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : db.t("elevators")) {
            if (withoutGroup && idGiven(lng(e, "maintenanceGroupId"))) continue;
            JsonObject o = elevatorOut(e, false);
            if (inScope(e, r, withoutGroup ? null : r.s("maintenanceGroupId")) && eq(o, "useCompanyType", r.s("useCompanyType"))
                    && contains(e, "userEquipmentNumber", r.s("userEquipmentNumber")) && eq(e, "elevatorNumber", r.s("elevatorNumber"))
                    && idEq(e, "elevatorMessageId", r.l("elevatorMessageId")) && eq(e, "elevatorStatus", r.s("elevatorStatus"))
                    && eq(o, "elevatorFaultStatus", r.s("elevatorFaultStatus"))) {
                out.add(o);
            }
        }
        return table(out, r.i("page"), r.i("rows"));
    }

    List<JsonObject> tasks(Req r, boolean joined) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : db.t("maintenanceTasks")) {
            JsonObject e = db.find("elevators", "elevatorMessageId", str(t, "elevatorMessageId"));
            if (inScope(e, r, null) && inGroups(t, r.s("maintenanceGroupIds")) && eq(t, "maintenanceType", r.s("maintenanceType"))
                    && eq(t, "maintenanceTaskStatus", r.s("maintenanceTaskStatus")) && idEq(t, "elevatorMessageId", r.l("elevatorMessageId"))
                    && inRange(str(t, "maintainDate"), r.s("startTime"), r.s("endTime"))) {
                out.add(joined ? taskOut(t) : t);
            }
        }
        sortBy(out, "maintainDate", "2".equals(r.s("sort")));
        return out;
    }

    Object elevatorStatistics(Req r) {
        int online = 0, offline = 0, inFault = 0, calls = 0, faults = 0, closed = 0;
        for (JsonObject e : db.t("elevators")) {
            if (!inScope(e, r, r.s("maintenanceGroupIds"))) continue;
            if ("1".equals(str(e, "elevatorStatus"))) online++;
            else offline++;
            if (hasOpenFault(str(e, "elevatorNumber"))) inFault++;
            for (JsonObject c : db.all("multifunctionCalls", "elevatorNumber", str(e, "elevatorNumber"))) {
                if (inRange(str(c, "starTime"), r.s("startTime"), r.s("endTime"))) calls++;
            }
            for (JsonObject f : db.all("faults", "elevatorNumber", str(e, "elevatorNumber"))) {
                if (!inRange(str(f, "startTime"), r.s("startTime"), r.s("endTime"))) continue;
                faults++;
                if ("0".equals(str(f, "faultStatus"))) closed++;
            }
        }
        JsonObject out = new JsonObject();
        // the app reads total as the lifts online and finish as those offline (ElevatorDataPresenter)
        out.addProperty("total", online);
        out.addProperty("finish", offline);
        out.addProperty("elevatorFaultNum", inFault);
        out.addProperty("callnum", calls);
        out.addProperty("startFaultNum", faults);
        out.addProperty("closingTimeNum", closed);
        return out;
    }

    /** records of one lift counted per day ("yyyy-MM-dd" -> count) */
    Map<String, Long> perDay(String table, String timeField, Req r) {
        Map<String, Long> out = new TreeMap<>();
        for (JsonObject o : db.all(table, "elevatorNumber", r.s("elevatorNumber"))) {
            String time = str(o, timeField);
            if (time == null || !inRange(time, r.s("startTime"), r.s("endTime"))) continue;
            String day = time.length() > 10 ? time.substring(0, 10) : time;
            Long was = out.get(day);
            out.put(day, (was == null ? 0 : was) + 1);
        }
        return out;
    }

    /** use companies of the caller's scope: manageCompanyId, useCompanyId and the type parameter */
    List<JsonObject> useCompanies(Req r, String typeParam) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : db.t("useCompanies")) {
            if (idEq(c, "manageCompanyId", r.l("manageCompanyId")) && idEq(c, "useCompanyId", r.l("useCompanyId")) && eq(c, "useCompanyType", r.s(typeParam))) {
                out.add(c);
            }
        }
        return out;
    }

    /** provinces, cities or areas (under the parent given by id or name) that hold lifts of use companies of the scope; result = how many */
    Map<String, JsonObject> regions(Req r, String table, String idField, String parentField, String parent) {
        Map<String, JsonObject> out = new TreeMap<>();
        JsonObject parentRow = parentField == null ? null
                : region(parentField.equals("provinceid") ? "provinces" : "cities", parentField, parentField.equals("provinceid") ? "province" : "city", parent);
        for (JsonObject row : db.t(table)) {
            if (parentField != null && (parentRow == null || !eq(row, parentField, str(parentRow, parentField)))) continue;
            long n = 0;
            for (JsonObject c : useCompanies(r, "type")) {
                if (regionOf(c, table).equals(str(row, idField))) n += db.all("elevators", "useCompanyId", str(c, "useCompanyId")).size();
            }
            if (n > 0) {
                JsonObject o = row.deepCopy();
                o.addProperty("result", n);
                out.put(str(row, idField), o);
            }
        }
        return out;
    }

    /** the province, city or area id of a use company */
    String regionOf(JsonObject useCompany, String table) {
        JsonObject area = db.find("areas", "areaid", str(useCompany, "areaId"));
        if (table.equals("areas")) return String.valueOf(str(area, "areaid"));
        JsonObject city = db.find("cities", "cityid", str(area, "cityid"));
        if (table.equals("cities")) return String.valueOf(str(city, "cityid"));
        return String.valueOf(str(city, "provinceid"));
    }

    JsonObject region(String table, String idField, String nameField, String idOrName) {
        JsonObject row = db.find(table, idField, idOrName);
        return row != null ? row : db.find(table, nameField, idOrName);
    }

    // ---- answers: records joined with the records they point at ----

    JsonObject elevatorByNumber(String number) {
        return db.find("elevators", "elevatorNumber", number);
    }

    boolean hasOpenFault(String elevatorNumber) {
        for (JsonObject f : db.all("faults", "elevatorNumber", elevatorNumber)) {
            if ("1".equals(str(f, "faultStatus")) || "2".equals(str(f, "faultStatus"))) return true;
        }
        return false;
    }

    /** bean.device.ElevatorMessage, or with userShape bean.user.ElevatorMessage (company names as text) */
    JsonObject elevatorOut(JsonObject e, boolean userShape) {
        if (e == null) return null;
        JsonObject o = e.deepCopy();
        JsonObject useCompany = db.find("useCompanies", "useCompanyId", str(e, "useCompanyId"));
        JsonObject maintenanceCompany = db.find("companies", "companyId", str(e, "maintenanceCompanyId"));
        o.addProperty("elevatorFaultStatus", hasOpenFault(str(e, "elevatorNumber")) ? 1 : 0);
        o.add("useCompanyType", useCompany == null ? null : useCompany.get("useCompanyType"));
        o.addProperty("gatewayCode", str(e, "gateway"));
        for (JsonObject q : db.all("equipment", "elevatorMessageId", str(e, "elevatorMessageId"))) {
            o.addProperty(str(q, "equipmentType") + "Code", str(q, "equipmentCode"));
        }
        if (userShape) {
            o.addProperty("useCompany", str(useCompany, "useCompanyName"));
            o.addProperty("maintenanceCompany", str(maintenanceCompany, "companyName"));
            return o;
        }
        JsonObject group = db.find("maintenanceGroups", "maintenanceGroupId", str(e, "maintenanceGroupId"));
        JsonObject contract = db.find("maintenanceContracts", "maintenanceContractId", str(e, "maintenanceContractId"));
        o.add("useCompany", useCompany);
        o.addProperty("maintenanceCompanyName", str(maintenanceCompany, "companyName"));
        JsonObject maintainer = new JsonObject();
        maintainer.addProperty("useCompanyName", str(maintenanceCompany, "companyName"));
        o.add("maintenanceCompany", maintainer);
        o.add("elevatorLast", db.find("elevatorLasts", "elevatorMessageId", str(e, "elevatorMessageId")));
        o.add("maintenanceGroup", groupOut(group));
        o.addProperty("groupName", str(group, "groupName"));
        o.add("maintenanceContract", contract);
        o.addProperty("contractNumber", str(contract, "contractNumber"));
        return o;
    }

    JsonObject elevatorObject(JsonObject e) {
        String number = str(e, "elevatorNumber");
        JsonObject o = new JsonObject();
        o.add("elevatorMessage", elevatorOut(e, false));
        o.add("gateway", db.find("gateways", "gatewayCode", str(e, "gateway")));
        JsonObject key = new JsonObject();
        for (JsonObject q : db.all("equipment", "elevatorMessageId", str(e, "elevatorMessageId"))) {
            String type = str(q, "equipmentType");
            key.add(type + "Id", q.get("equipmentId"));
            key.add(type + "Key", q.get("elevatorKey"));
            key.add(type + "Code", q.get("equipmentCode"));
        }
        o.add("equipmentKey", key);
        o.add("attribute", db.find("elevatorAttributes", "elevatorNumber", number));
        o.add("attributeTwo", db.find("elevatorAttributeTwos", "elevatorNumber", number));
        o.add("elevatorLast", db.find("elevatorLasts", "elevatorMessageId", str(e, "elevatorMessageId")));
        String[] counts = {"distance", "elevatorRuntime", "outputNumber", "brakeNumber", "doorNumber", "powerNumber", "ardNumber"};
        List<JsonObject> days = db.all("everydayStatistics", "elevatorNumber", number);
        sortBy(days, "createTime", true);
        if (!days.isEmpty()) {
            JsonObject last = new JsonObject();
            JsonObject old = new JsonObject();
            last.addProperty("elevatorNumber", number);
            last.addProperty("date", str(days.get(0), "createTime"));
            old.addProperty("elevatorNumber", number);
            old.addProperty("day", days.size());
            for (String f : counts) {
                long sum = 0;
                for (JsonObject d : days) sum += lng(d, f) == null ? 0 : lng(d, f);
                last.add(f, days.get(0).get(f));
                old.addProperty(f, sum);
            }
            o.add("statisticsEquipment", last);
            o.add("equipmentOldStatistics", old);
        }
        o.addProperty("fault", db.all("faults", "elevatorNumber", number).size());
        o.add("status", e.get("elevatorStatus"));
        return o;
    }

    JsonObject userOut(JsonObject u) {
        if (u == null) return null;
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("pwd");
        o.add("role", db.find("roles", "roleId", str(u, "roleId")));
        o.add("useCompany", db.find("useCompanies", "useCompanyId", str(u, "useCompanyId")));
        return o;
    }

    JsonObject groupOut(JsonObject g) {
        if (g == null) return null;
        JsonObject o = g.deepCopy();
        o.add("useOne", userOut(db.find("users", "userId", str(g, "maintenanceUserOne"))));
        o.add("useTwo", userOut(db.find("users", "userId", str(g, "maintenanceUserTwo"))));
        // result: the group's maintenance tasks of the current year (the app shows it as countYearMaintenance)
        String year = new SimpleDateFormat("yyyy").format(new Date());
        int tasks = 0;
        for (JsonObject t : db.all("maintenanceTasks", "maintenanceGroupId", str(g, "maintenanceGroupId"))) {
            if (String.valueOf(str(t, "maintainDate")).startsWith(year)) tasks++;
        }
        o.addProperty("result", tasks);
        return o;
    }

    JsonObject useCompanyOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        long online = 0, offline = 0;
        for (JsonObject e : db.all("elevators", "useCompanyId", str(c, "useCompanyId"))) {
            if ("1".equals(str(e, "elevatorStatus"))) online++;
            else offline++;
        }
        o.addProperty("online", online);
        o.addProperty("offline", offline);
        return o;
    }

    JsonObject callOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.add("elevatorMessage", elevatorOut(elevatorByNumber(str(c, "elevatorNumber")), true));
        o.add("multifunctionUser", userOut(db.find("users", "userId", str(c, "multifunctionUserId"))));
        return o;
    }

    JsonObject faultOut(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.add("elevatorMessage", elevatorOut(elevatorByNumber(str(f, "elevatorNumber")), false));
        o.add("handleUser", userOut(db.find("users", "userId", str(f, "handleUserId"))));
        o.add("faultUser", userOut(db.find("users", "userId", str(f, "faultUserId"))));
        o.addProperty("counts", db.all("faultCalls", "faultId", str(f, "faultId")).size());
        o.addProperty("upVideoSum", db.all("faultCalls", "faultId", str(f, "faultId")).size());
        return o;
    }

    JsonObject taskOut(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject e = db.find("elevators", "elevatorMessageId", str(t, "elevatorMessageId"));
        o.add("elevatorMessage", elevatorOut(e, false));
        o.add("maintenanceGroup", groupOut(db.find("maintenanceGroups", "maintenanceGroupId", str(t, "maintenanceGroupId"))));
        o.addProperty("useCompany", str(db.find("useCompanies", "useCompanyId", str(e, "useCompanyId")), "useCompanyName"));
        return o;
    }

    JsonObject yearTestOut(JsonObject y) {
        JsonObject o = y.deepCopy();
        JsonObject e = elevatorByNumber(str(y, "elevatorNumber"));
        o.add("elevatorMessage", elevatorOut(e, false));
        o.add("maintenanceGroup", groupOut(db.find("maintenanceGroups", "maintenanceGroupId", str(e, "maintenanceGroupId"))));
        return o;
    }

    JsonObject contractOut(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("num", db.all("elevators", "maintenanceContractId", str(c, "maintenanceContractId")).size());
        // the times the app reads as timestamps, kept as "yyyy-MM-dd" in the seed, served as epoch milliseconds
        for (String time : new String[]{"countStarTime", "contractEndTime", "closingTime"}) {
            if (str(c, time) != null) {
                try {
                    o.addProperty(time, new SimpleDateFormat("yyyy-MM-dd").parse(str(c, time)).getTime());
                } catch (ParseException e) {
                    throw new Fail(500, "bad date " + str(c, time));
                }
            }
        }
        // useCompanyMap: the use company and the maintenance company (in the UseCompany shape the app reads)
        JsonObject companies = new JsonObject();
        companies.add("useCompany", db.find("useCompanies", "useCompanyId", str(c, "useCompanyId")));
        JsonObject maintenance = db.find("companies", "companyId", str(c, "maintenanceCompanyId"));
        if (maintenance != null) {
            JsonObject m = new JsonObject();
            m.add("useCompanyId", maintenance.get("companyId"));
            m.add("useCompanyName", maintenance.get("companyName"));
            companies.add("maintenanceCompany", m);
        }
        o.add("useCompanyMap", companies);
        return o;
    }

    JsonObject publishNameOut(JsonObject p) {
        JsonObject o = p.deepCopy();
        JsonArray media = new JsonArray();
        for (JsonObject m : db.all("publishes", "publishNameId", str(p, "publishNameId"))) media.add(m);
        o.add("listPublish", media);
        o.add("user", userOut(db.find("users", "userId", str(p, "userId"))));
        o.addProperty("elevatorMessageNum", CloudStore.longs(p, "elevatorMessageIds").size());
        return o;
    }

    // ---- filters and paging ----

    static <T> T need(T found) {
        if (found == null) throw new Fail(500, "no such record");
        return found;
    }

    static boolean idGiven(Long id) {
        return id != null && id > 0;
    }

    /** an id filter: 0, -1 or absent means all */
    static boolean idEq(JsonObject o, String field, Long want) {
        return !idGiven(want) || String.valueOf(want).equals(str(o, field));
    }

    /** the fault lists asked for by faultStatus: 1 the current ones (0 ended, 1 happening), 2 those in hand, 3 the records (all) */
    static boolean faultList(JsonObject f, String list) {
        if ("1".equals(list)) return "0".equals(str(f, "faultStatus")) || "1".equals(str(f, "faultStatus"));
        return "3".equals(list) || eq(f, "faultStatus", list);
    }

    static boolean eq(JsonObject o, String field, String want) {
        return want == null || want.equals(str(o, field));
    }

    static boolean contains(JsonObject o, String field, String want) {
        return want == null || (str(o, field) != null && str(o, field).contains(want));
    }

    /** a lift of the caller's scope: manageCompanyId, useCompanyId, and its maintenance group among the given ones */
    static boolean inScope(JsonObject elevator, Req r, String groupIds) {
        return elevator != null && idEq(elevator, "manageCompanyId", r.l("manageCompanyId")) && idEq(elevator, "useCompanyId", r.l("useCompanyId"))
                && inGroups(elevator, groupIds);
    }

    static boolean inGroups(JsonObject o, String groupIds) {
        return groupIds == null || split(groupIds).contains(str(o, "maintenanceGroupId"));
    }

    static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    /** start <= value, and value's first end.length() characters <= end (so a day as end takes all of that day); a day as value is on its day */
    static boolean inRange(String value, String start, String end) {
        if (start != null && (value == null || value.compareTo(start.substring(0, Math.min(value.length(), start.length()))) < 0)) return false;
        return end == null || (value != null && value.substring(0, Math.min(value.length(), end.length())).compareTo(end) <= 0);
    }

    static List<JsonObject> newest(List<JsonObject> rows, String timeField) {
        sortBy(rows, timeField, true);
        return rows;
    }

    static void sortBy(List<JsonObject> rows, final String field, boolean descending) {
        Comparator<JsonObject> c = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return String.valueOf(str(a, field)).compareTo(String.valueOf(str(b, field)));
            }
        };
        Collections.sort(rows, descending ? Collections.reverseOrder(c) : c);
    }

    static <T> List<T> page(List<T> rows, Integer page, Integer size) {
        if (page == null || size == null || size <= 0) return rows;
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** the "data" of a TableResult: {"total": all matches, "rows": the page asked for} */
    static JsonObject table(List<JsonObject> rows, Integer page, Integer size) {
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        JsonArray a = new JsonArray();
        for (JsonObject row : page(rows, page, size)) a.add(row);
        o.add("rows", a);
        return o;
    }
}
