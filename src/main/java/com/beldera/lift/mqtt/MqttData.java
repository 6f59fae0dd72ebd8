/*
 * Gson model of an MQTT JSON message: a type id, an equipment number and a nested payload object.
 * Each top-level field reads from either its long or its short key. DataBean fields have no
 * annotations, so their keys are spelled exactly like the field names. All fields are boxed
 * numbers or Strings, so a key missing from a message leaves null rather than zero. Fields are
 * public and also have accessors, though some payload fields have only a getter and some only a
 * setter.
 */
package com.beldera.lift.mqtt;

import com.google.gson.annotations.SerializedName;

/**
 * MQTT消息体(设备上报/下发), 长短两种键名都可解析
 */
public class MqttData {

    // JSON keys as used on the wire: long name, short name
    @SerializedName(value = "typeid", alternate = {"i"})
    public Integer typeid;
    /**
     * In Gson, value is the key written on serialization and alternate adds keys accepted on
     * reading, so both "equipmentNumber" and "N" fill this field. If a message holds both keys,
     * the one parsed last wins.
     */
    @SerializedName(value = "equipmentNumber", alternate = {"N"})
    public String equipmentNumber;
    /**
     * A message without "data" or "d" leaves this null, so readers must check getData before using
     * the payload.
     */
    @SerializedName(value = "data", alternate = {"d"})
    public DataBean data;

    /**
     * Returns the boxed value. Comparing it with an int unboxes it and throws NullPointerException
     * when the message had no type key.
     */
    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getEquipmentNumber() {
        return equipmentNumber;
    }

    /**
     * Setter for equipmentNumber despite its name; Gson fills the field directly by reflection and
     * does not call it.
     */
    public void setEquipmentId(String equipmentNumber) {
        this.equipmentNumber = equipmentNumber;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so Gson can build it without an enclosing MqttData. Keys match field names with
     * case: "T", "Sp" and "URL" are read only from keys spelled exactly that way.
     */
    public static class DataBean {
        // field names are the JSON keys
        public String aV;
        /**
         * These fields keep their underscores in both field and key. Their setters use short
         * names: setPB, setPBF, setPC, setCha and setPO.
         */
        public String Power_BE;
        public String Power_BF;
        public String Power_Charged;
        public String Power_Charging;
        public String Power_ON;
        /**
         * Read and written through getUP and setUP.
         */
        public Integer UPSPower;
        public Integer AS;
        /**
         * Double fields, such as this one and pm25 and esp, keep fractional values; a whole JSON
         * number is still read into them.
         */
        public Double ShV;
        public String gv;
        public String gw;
        public Integer sS;
        public String T;
        public String cV;
        public String cT;
        public Integer dw;
        public Integer up;
        public Integer sb;
        public Integer st;
        public Integer r;
        public Integer rT;
        public Integer rH;
        public String eS;
        public String f;
        public Integer dit;
        public Integer sf;
        public Integer oh;
        public Integer s;
        public Integer uF;
        public Integer dF;
        public Integer p;
        public Integer cD;
        public Integer aC;
        public Integer bS;
        public Integer fL;
        public Integer pL;
        public Integer l;
        public Integer uO;
        public Integer dO;
        public Integer j;
        public Integer ol;
        public Integer ds;
        public Integer LS;
        public Integer fO;
        /**
         * brN, dis and doNb are Long, so values beyond the int range fit here. Gson cannot read
         * such values into the Integer fields.
         */
        public Long brN;
        public Long dis;
        public Long doNb;
        public Integer opN;
        public Integer pN;
        public Integer or;
        public String chl;
        public Integer mS;
        public Integer mV;
        public Integer fM;
        public Integer vo;
        public String mVr;
        public String sT;
        public String lt;
        public String lh;
        public Double pm25;
        public Integer isCN;
        public Integer lu;
        public String sk;
        public String sm;
        public String uS;
        public Integer uM;
        public Integer reb;
        public Integer uN;
        public String uV;
        public Integer vT;
        public Integer err;
        public String user;
        /**
         * fD and faultId are also Long.
         */
        public Long fD;
        public String eN;
        public Long faultId;
        public String name;
        public String status;
        public Integer Sp;
        public Integer h;
        public Integer lo;
        public Integer eB;
        public Integer crp;
        public Integer rp;
        public Double esp;
        public Integer cc;
        public Integer lc;
        public Integer rc;
        public Integer debug;
        public Integer update;
        public String URL;
        public String cds;

        /**
         * Accessor names keep the field's own spelling after get or set; for example, aV gives
         * getaV and setaV.
         */
        public String getaV() {
            return aV;
        }

        public void setaV(String aV) {
            this.aV = aV;
        }

        /**
         * Power_BE through Power_ON have setters but no getters; reads go through the public
         * fields.
         */
        public void setPB(String Power_BE) {
            this.Power_BE = Power_BE;
        }

        public void setPBF(String Power_BF) {
            this.Power_BF = Power_BF;
        }

        public void setPC(String Power_Charged) {
            this.Power_Charged = Power_Charged;
        }

        public void setCha(String Power_Charging) {
            this.Power_Charging = Power_Charging;
        }

        public void setPO(String Power_ON) {
            this.Power_ON = Power_ON;
        }

        /**
         * getUP and getUp are different methods: getUP returns UPSPower, while getUp returns up.
         * getS and getsS, and getL and getLS, likewise differ only by case or one letter.
         */
        public Integer getUP() {
            return UPSPower;
        }

        public void setUP(Integer UPSPower) {
            this.UPSPower = UPSPower;
        }

        public Integer getAS() {
            return AS;
        }

        public void setAS(Integer AS) {
            this.AS = AS;
        }

        public Double getShV() {
            return ShV;
        }

        public void setShV(Double ShV) {
            this.ShV = ShV;
        }

        public String getGv() {
            return gv;
        }

        public void setGv(String gv) {
            this.gv = gv;
        }

        public String getGw() {
            return gw;
        }

        public void setGw(String gw) {
            this.gw = gw;
        }

        public Integer getsS() {
            return sS;
        }

        public void setsS(Integer sS) {
            this.sS = sS;
        }

        public String getT() {
            return T;
        }

        public void setT(String T) {
            this.T = T;
        }

        public String getcV() {
            return cV;
        }

        public void setcV(String cV) {
            this.cV = cV;
        }

        public String getcT() {
            return cT;
        }

        public void setcT(String cT) {
            this.cT = cT;
        }

        public Integer getDw() {
            return dw;
        }

        public void setDw(Integer dw) {
            this.dw = dw;
        }

        public Integer getUp() {
            return up;
        }

        public void setUp(Integer up) {
            this.up = up;
        }

        public Integer getSb() {
            return sb;
        }

        public void setSb(Integer sb) {
            this.sb = sb;
        }

        public Integer getSt() {
            return st;
        }

        public void setSt(Integer st) {
            this.st = st;
        }

        public Integer getR() {
            return r;
        }

        public void setR(Integer r) {
            this.r = r;
        }

        public Integer getrT() {
            return rT;
        }

        public void setrT(Integer rT) {
            this.rT = rT;
        }

        public Integer getrH() {
            return rH;
        }

        public void setrH(Integer rH) {
            this.rH = rH;
        }

        public String geteS() {
            return eS;
        }

        public void seteS(String eS) {
            this.eS = eS;
        }

        public String getF() {
            return f;
        }

        public void setF(String f) {
            this.f = f;
        }

        public Integer getDit() {
            return dit;
        }

        public void setDit(Integer dit) {
            this.dit = dit;
        }

        public Integer getSf() {
            return sf;
        }

        public void setSf(Integer sf) {
            this.sf = sf;
        }

        public Integer getOh() {
            return oh;
        }

        public void setOh(Integer oh) {
            this.oh = oh;
        }

        public Integer getS() {
            return s;
        }

        public void setS(Integer s) {
            this.s = s;
        }

        public Integer getuF() {
            return uF;
        }

        public void setuF(Integer uF) {
            this.uF = uF;
        }

        public Integer getdF() {
            return dF;
        }

        public void setdF(Integer dF) {
            this.dF = dF;
        }

        public Integer getP() {
            return p;
        }

        public void setP(Integer p) {
            this.p = p;
        }

        public Integer getcD() {
            return cD;
        }

        public void setcD(Integer cD) {
            this.cD = cD;
        }

        public Integer getaC() {
            return aC;
        }

        public void setaC(Integer aC) {
            this.aC = aC;
        }

        public Integer getbS() {
            return bS;
        }

        public void setbS(Integer bS) {
            this.bS = bS;
        }

        public Integer getfL() {
            return fL;
        }

        public void setfL(Integer fL) {
            this.fL = fL;
        }

        public Integer getpL() {
            return pL;
        }

        public void setpL(Integer pL) {
            this.pL = pL;
        }

        public Integer getL() {
            return l;
        }

        public void setL(Integer l) {
            this.l = l;
        }

        public Integer getuO() {
            return uO;
        }

        public void setuO(Integer uO) {
            this.uO = uO;
        }

        public Integer getdO() {
            return dO;
        }

        public void setdO(Integer dO) {
            this.dO = dO;
        }

        public Integer getJ() {
            return j;
        }

        public void setJ(Integer j) {
            this.j = j;
        }

        public Integer getOl() {
            return ol;
        }

        public void setOl(Integer ol) {
            this.ol = ol;
        }

        public Integer getDs() {
            return ds;
        }

        public void setDs(Integer ds) {
            this.ds = ds;
        }

        public Integer getLS() {
            return LS;
        }

        public void setLS(Integer LS) {
            this.LS = LS;
        }

        public Integer getfO() {
            return fO;
        }

        public void setfO(Integer fO) {
            this.fO = fO;
        }

        /**
         * brN through pN have setters only; their values remain readable through the public
         * fields.
         */
        public void setBrN(Long brN) {
            this.brN = brN;
        }

        public void setDis(Long dis) {
            this.dis = dis;
        }

        public void setDoNb(Long doNb) {
            this.doNb = doNb;
        }

        public void setOpN(Integer opN) {
            this.opN = opN;
        }

        public void setpN(Integer pN) {
            this.pN = pN;
        }

        public Integer getOr() {
            return or;
        }

        public void setOr(Integer or) {
            this.or = or;
        }

        public String getChl() {
            return chl;
        }

        public void setChl(String chl) {
            this.chl = chl;
        }

        public Integer getmS() {
            return mS;
        }

        public void setmS(Integer mS) {
            this.mS = mS;
        }

        public Integer getmV() {
            return mV;
        }

        public void setmV(Integer mV) {
            this.mV = mV;
        }

        public Integer getfM() {
            return fM;
        }

        public void setfM(Integer fM) {
            this.fM = fM;
        }

        public Integer getVo() {
            return vo;
        }

        public void setVo(Integer vo) {
            this.vo = vo;
        }

        public String getmVr() {
            return mVr;
        }

        public void setmVr(String mVr) {
            this.mVr = mVr;
        }

        public String getsT() {
            return sT;
        }

        public void setsT(String sT) {
            this.sT = sT;
        }

        public String getLt() {
            return lt;
        }

        public void setLt(String lt) {
            this.lt = lt;
        }

        public String getLh() {
            return lh;
        }

        public void setLh(String lh) {
            this.lh = lh;
        }

        public Double getPm25() {
            return pm25;
        }

        public void setPm25(Double pm25) {
            this.pm25 = pm25;
        }

        public Integer getIsCN() {
            return isCN;
        }

        public void setIsCN(Integer isCN) {
            this.isCN = isCN;
        }

        public Integer getLu() {
            return lu;
        }

        public void setLu(Integer lu) {
            this.lu = lu;
        }

        public String getSk() {
            return sk;
        }

        public void setSk(String sk) {
            this.sk = sk;
        }

        /**
         * sm, uS, uM, reb and uN, and further down vT, err, user, fD and faultId, have setters but
         * no getters.
         */
        public void setSm(String sm) {
            this.sm = sm;
        }

        public void setuS(String uS) {
            this.uS = uS;
        }

        public void setuM(Integer uM) {
            this.uM = uM;
        }

        public void setReb(Integer reb) {
            this.reb = reb;
        }

        public void setuN(Integer uN) {
            this.uN = uN;
        }

        public String getuV() {
            return uV;
        }

        public void setuV(String uV) {
            this.uV = uV;
        }

        public void setvT(Integer vT) {
            this.vT = vT;
        }

        public void setErr(Integer err) {
            this.err = err;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setfD(Long fD) {
            this.fD = fD;
        }

        public String geteN() {
            return eN;
        }

        public void seteN(String eN) {
            this.eN = eN;
        }

        public void setFaultId(Long faultId) {
            this.faultId = faultId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public Integer getSp() {
            return Sp;
        }

        public void setSp(Integer Sp) {
            this.Sp = Sp;
        }

        /**
         * h, lo, eB, crp, rp and esp have getters but no setters, so code filling them must assign
         * the fields directly.
         */
        public Integer getH() {
            return h;
        }

        public Integer getLo() {
            return lo;
        }

        public Integer geteB() {
            return eB;
        }

        public Integer getCrp() {
            return crp;
        }

        public Integer getRp() {
            return rp;
        }

        public Double getEsp() {
            return esp;
        }

        /**
         * cc through cds have setters only.
         */
        public void setCc(Integer cc) {
            this.cc = cc;
        }

        public void setLc(Integer lc) {
            this.lc = lc;
        }

        public void setRc(Integer rc) {
            this.rc = rc;
        }

        public void setDebug(Integer debug) {
            this.debug = debug;
        }

        public void setUpdate(Integer update) {
            this.update = update;
        }

        /**
         * This field's JSON key is "URL" in upper case, matching the field name.
         */
        public void setURL(String URL) {
            this.URL = URL;
        }

        public void setCds(String cds) {
            this.cds = cds;
        }
    }
}
