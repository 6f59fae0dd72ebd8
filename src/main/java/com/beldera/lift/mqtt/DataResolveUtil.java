/*
 * Turns raw MQTT text payloads from lift equipment into MqttData objects, and reads fields back
 * out of those objects for display. resolveMqtt tries Gson first. It falls back to errorResolve
 * when Gson throws or leaves typeid null. errorResolve is a hand-written comma-and-colon splitter
 * that rebuilds typeid, equipment id and a flat data object. The remaining static methods take the
 * resulting MqttData and check each level for null. They either return the raw field, with a
 * sentinel such as -1, 0 or an empty string when it is missing, or translate coded values into
 * Chinese status text. resolveId separately parses a CollectorId with Gson.
 */
package com.beldera.lift.mqtt;

import android.text.TextUtils;
import android.util.Log;

import app.log.EventLog;

import com.google.gson.Gson;
import com.beldera.lift.bean.CollectorId;

/**
 * Holds only static methods and one constant, so it is never instantiated and keeps nothing
 * between calls.
 */
public class DataResolveUtil {
    /**
     * Log tag passed to both EventLog and android Log by the methods below.
     */
    public static final String TAG = "DataResolveUtil";

    /**
     * 解析错误数据
     */
    public static MqttData errorResolve(String s) {
        // Every call logs the raw text before parsing, so unparsed payloads appear in the event
        // log even when a partial result is returned.
        EventLog.logInfo(TAG, "解析错误! msg -> " + s);
        // An empty string returns null. Any non-empty string returns a MqttData, even when none of
        // the checks below match.
        if (s.length() > 0) {
            MqttData mqttData = new MqttData();
            // Defaults of typeid -1 and an empty equipment id mark a header that could not be
            // read. They stay in place whenever the shape checks below fail.
            mqttData.setTypeid(-1);
            mqttData.setEquipmentId("");
            // Only text shaped like a JSON object with at least one comma is taken apart; anything
            // else is returned with the defaults. The parse is positional: the first three comma
            // pieces must be typeid, equipment and the data key, in that order.
            if (s.charAt(0) == '{' && s.charAt(s.length() - 1) == '}' && s.contains(",")) {
                //根据逗号进行拆分
                String[] arrBar;
                // Splitting the whole text on commas also splits inside the nested data object, so
                // pieces 0 to 2 are the header and the rest belong to data. Example:
                // {"typeid":3,"equipmentNumber":"E1","d":{"f":"5","dit":1}} gives four pieces, and
                // the third is "d":{"f":"5".
                arrBar = s.split(",");
                // Each of the three header pieces must hold a colon, so that the split(":")[1]
                // reads on the first two pieces below have a second element.
                if (arrBar.length > 2 && arrBar[0].contains(":") && arrBar[1].contains(":") && arrBar[2].contains(":")) {
                    // substring(1) drops the leading brace of the first piece, leaving the key
                    // with its quotes. In the example, {"typeid" becomes "typeid".
                    String typeid = arrBar[0].split(":")[0].substring(1);
                    // Both the long key typeid and the short key i fill the same typeid. A value
                    // that is not a number leaves typeid at -1 and is only logged, so parsing
                    // continues with the equipment id.
                    try {
                        if (typeid.equals("\"typeid\"")) {
                            // The value is the text after the first colon, taken unchanged, so it
                            // must be a bare integer such as the 3 in "typeid":3. Quoted or spaced
                            // values fail Integer.valueOf.
                            mqttData.setTypeid(Integer.valueOf(arrBar[0].split(":")[1]));
                        }
                        // Same parse as above, for payloads that use the one-letter key.
                        if (typeid.equals("\"i\"")) {
                            mqttData.setTypeid(Integer.valueOf(arrBar[0].split(":")[1]));
                        }
                    } catch (NumberFormatException e) {
                        EventLog.logInfo(TAG, "typeid 解析失败 -> " + arrBar[0]);
                    }
                    // The second piece starts directly with its quote, so no character is stripped
                    // before comparing the key.
                    String equipmentId = arrBar[1].split(":")[0];
                    if (equipmentId.equals("\"equipmentNumber\"")) {
                        String equipmentNumber = arrBar[1].split(":")[1];
                        // substring(1, length - 1) drops the surrounding quotes, so "E1" becomes
                        // E1. The value must therefore be a quoted string at least two characters
                        // long.
                        mqttData.setEquipmentId(equipmentNumber.substring(1, equipmentNumber.length() - 1));
                    }
                    // Same quote-stripping parse, for payloads that use the one-letter key N.
                    if (equipmentId.equals("\"N\"")) {
                        String equipmentNumber = arrBar[1].split(":")[1];
                        mqttData.setEquipmentId(equipmentNumber.substring(1, equipmentNumber.length() - 1));
                    }
                    // The third key decides whether a data object follows. Only d and data are
                    // accepted.
                    String status = arrBar[2].split(":")[0];
                    //第三项为d或data且包含数据体时才解析数据
                    boolean isHavaB = false;
                    // A data block is parsed only when the whole text splits into more than four
                    // parts on colons, which means at least one member inside the nested object
                    // beyond the three header colons. The example gives five parts;
                    // {"typeid":3,"equipmentNumber":"E1","d":{}} gives four and gets no data.
                    if (status.equals("\"d\"")) {
                        if (s.split(":").length > 4) {
                            isHavaB = true;
                        }
                    }

                    if (status.equals("\"data\"")) {
                        if (s.split(":").length > 4) {
                            isHavaB = true;
                        }
                    }
                    // From here on, the nested object is read as a flat list of key:value pairs,
                    // independent of the header pieces above.
                    if (isHavaB) {
                        MqttData.DataBean dataBean = new MqttData.DataBean();
                        int dataIndex = 0;
                        // The scan keeps the index of the last opening brace in the whole text, so
                        // the data members must follow the last { in the payload.
                        for (int i = 0; i < s.length(); i++) {
                            if (s.charAt(i) == '{') {
                                dataIndex = i;
                            }
                        }
                        // Takes the text from just after that brace to two characters before the
                        // end, removing the data object's closing brace and the outer one. With
                        // the example this yields "f":"5","dit":1.
                        String dataStatus = s.substring(dataIndex + 1, s.length() - 2);
                        // Each member is split on its colons and only ss[0] and ss[1] are read, so
                        // values must not contain a colon or a comma. Pieces with no colon are
                        // skipped. Keys not listed below are ignored.
                        for (String s1 : dataStatus.split(",")) {
                            if (s1.contains(":")) {
                                String[] ss = s1.split(":");
                                // Keys are matched with their quotes on. String fields have their
                                // quotes stripped with substring(1, length - 1). Numeric fields
                                // pass the bare text to Integer, Long or Double valueOf, which
                                // throw NumberFormatException on non-numeric text. That exception
                                // is not caught here and leaves this method.
                                if (ss[0].equals("\"aV\"")) {
                                    String aV = ss[1];
                                    dataBean.setaV(aV.substring(1, aV.length() - 1));
                                }
                                // The Power_ keys arrive under their full names and are stored as
                                // quote-stripped strings.
                                if (ss[0].equals("\"Power_BE\"")) {
                                    String pBE = ss[1];
                                    dataBean.setPB(pBE.substring(1, pBE.length() - 1));
                                }
                                if (ss[0].equals("\"Power_BF\"")) {
                                    String pBF = ss[1];
                                    dataBean.setPBF(pBF.substring(1, pBF.length() - 1));
                                }
                                if (ss[0].equals("\"Power_Charged\"")) {
                                    String pC = ss[1];
                                    dataBean.setPC(pC.substring(1, pC.length() - 1));
                                }
                                if (ss[0].equals("\"Power_Charging\"")) {
                                    String pCha = ss[1];
                                    dataBean.setCha(pCha.substring(1, pCha.length() - 1));
                                }
                                if (ss[0].equals("\"Power_ON\"")) {
                                    String pO = ss[1];
                                    dataBean.setPO(pO.substring(1, pO.length() - 1));
                                }
                                if (ss[0].equals("\"UPSPower\"")) {
                                    // UPSPower and AS must be bare integers; a quoted number
                                    // throws.
                                    dataBean.setUP(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"AS\"")) {
                                    dataBean.setAS(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"ShV\"")) {
                                    // ShV parses as Double, so a fractional value such as 12.5 is
                                    // kept whole.
                                    dataBean.setShV(Double.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"gv\"")) {
                                    String gv = ss[1];
                                    dataBean.setGv(gv.substring(1, gv.length() - 1));
                                }
                                if (ss[0].equals("\"gw\"")) {
                                    String gw = ss[1];
                                    dataBean.setGw(gw.substring(1, gw.length() - 1));
                                }
                                if (ss[0].equals("\"sS\"")) {
                                    dataBean.setsS(Integer.valueOf(ss[1]));
                                }
                                // T is stored exactly as received, with quotes kept if the payload
                                // had them. Later it is printed unchanged with a degree sign.
                                if (ss[0].equals("\"T\"")) {
                                    dataBean.setT(ss[1]);
                                }
                                if (ss[0].equals("\"cV\"")) {
                                    String cV = ss[1];
                                    dataBean.setcV(cV.substring(1, cV.length() - 1));
                                }
                                if (ss[0].equals("\"cT\"")) {
                                    String cT = ss[1];
                                    // cT may arrive quoted or bare. Quotes are stripped only when
                                    // the text holds a quote character, so both "36" and 36 store
                                    // 36.
                                    if (cT.contains("\"")) {
                                        dataBean.setcT(cT.substring(1, cT.length() - 1));
                                    } else {
                                        dataBean.setcT(cT);
                                    }
                                }
                                if (ss[0].equals("\"dw\"")) {
                                    dataBean.setDw(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"up\"")) {
                                    dataBean.setUp(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"sb\"")) {
                                    dataBean.setSb(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"st\"")) {
                                    dataBean.setSt(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"r\"")) {
                                    dataBean.setR(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"rT\"")) {
                                    dataBean.setrT(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"rH\"")) {
                                    dataBean.setrH(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"eS\"")) {
                                    String eS = ss[1];
                                    dataBean.seteS(eS.substring(1, eS.length() - 1));
                                }
                                if (ss[0].equals("\"f\"")) {
                                    String f = ss[1];
                                    dataBean.setF(f.substring(1, f.length() - 1));
                                }
                                if (ss[0].equals("\"dit\"")) {
                                    dataBean.setDit(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"sf\"")) {
                                    dataBean.setSf(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"oh\"")) {
                                    dataBean.setOh(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"s\"")) {
                                    dataBean.setS(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"uF\"")) {
                                    dataBean.setuF(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"dF\"")) {
                                    dataBean.setdF(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"p\"")) {
                                    dataBean.setP(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"cD\"")) {
                                    dataBean.setcD(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"aC\"")) {
                                    dataBean.setaC(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"bS\"")) {
                                    dataBean.setbS(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"fL\"")) {
                                    dataBean.setfL(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"pL\"")) {
                                    dataBean.setpL(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"l\"")) {
                                    dataBean.setL(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"uO\"")) {
                                    dataBean.setuO(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"dO\"")) {
                                    dataBean.setdO(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"j\"")) {
                                    dataBean.setJ(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"ol\"")) {
                                    dataBean.setOl(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"ds\"")) {
                                    dataBean.setDs(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"LS\"")) {
                                    dataBean.setLS(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"fO\"")) {
                                    dataBean.setfO(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"brN\"")) {
                                    // brN, dis, doNb, fD and faultId parse as Long, so values
                                    // beyond the int range are accepted for these keys.
                                    dataBean.setBrN(Long.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"dis\"")) {
                                    String dis = ss[1];
                                    // The dis and doNb values are also written to logcat before
                                    // parsing, so a value that fails to parse is visible there
                                    // first.
                                    Log.d(TAG, "dis value " + dis);
                                    dataBean.setDis(Long.valueOf(dis));
                                }
                                if (ss[0].equals("\"doNb\"")) {
                                    String doNb = ss[1];
                                    Log.d(TAG, "doNb value " + doNb);
                                    dataBean.setDoNb(Long.valueOf(doNb));
                                }
                                if (ss[0].equals("\"opN\"")) {
                                    dataBean.setOpN(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"pN\"")) {
                                    dataBean.setpN(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"or\"")) {
                                    dataBean.setOr(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"chl\"")) {
                                    String chl = ss[1];
                                    dataBean.setChl(chl.substring(1, chl.length() - 1));
                                }
                                if (ss[0].equals("\"mS\"")) {
                                    dataBean.setmS(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"mV\"")) {
                                    dataBean.setmV(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"fM\"")) {
                                    dataBean.setfM(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"vo\"")) {
                                    dataBean.setVo(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"mVr\"")) {
                                    String mVr = ss[1];
                                    dataBean.setmVr(mVr.substring(1, mVr.length() - 1));
                                }
                                if (ss[0].equals("\"sT\"")) {
                                    String sT = ss[1];
                                    dataBean.setsT(sT.substring(1, sT.length() - 1));
                                }
                                if (ss[0].equals("\"lt\"")) {
                                    String lt = ss[1];
                                    dataBean.setLt(lt.substring(1, lt.length() - 1));
                                }
                                if (ss[0].equals("\"lh\"")) {
                                    String lh = ss[1];
                                    dataBean.setLh(lh.substring(1, lh.length() - 1));
                                }
                                if (ss[0].equals("\"pm25\"")) {
                                    // pm25 parses as Double, like ShV.
                                    dataBean.setPm25(Double.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"isCN\"")) {
                                    dataBean.setIsCN(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"lu\"")) {
                                    dataBean.setLu(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"sk\"")) {
                                    String sk = ss[1];
                                    dataBean.setSk(sk.substring(1, sk.length() - 1));
                                }
                                if (ss[0].equals("\"sm\"")) {
                                    String sm = ss[1];
                                    dataBean.setSm(sm.substring(1, sm.length() - 1));
                                }
                                if (ss[0].equals("\"uS\"")) {
                                    String uS = ss[1];
                                    dataBean.setuS(uS.substring(1, uS.length() - 1));
                                }
                                if (ss[0].equals("\"uM\"")) {
                                    dataBean.setuM(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"reb\"")) {
                                    dataBean.setReb(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"uN\"")) {
                                    dataBean.setuN(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"uV\"")) {
                                    String uV = ss[1];
                                    dataBean.setuV(uV.substring(1, uV.length() - 1));
                                }
                                if (ss[0].equals("\"vT\"")) {
                                    dataBean.setvT(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"err\"")) {
                                    dataBean.setErr(Integer.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"user\"")) {
                                    String value = ss[1];
                                    dataBean.setUser(value.substring(1, value.length() - 1));
                                }
                                if (ss[0].equals("\"fD\"")) {
                                    dataBean.setfD(Long.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"eN\"")) {
                                    String value = ss[1];
                                    dataBean.seteN(value.substring(1, value.length() - 1));
                                }
                                if (ss[0].equals("\"faultId\"")) {
                                    dataBean.setFaultId(Long.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"name\"")) {
                                    String name = ss[1];
                                    dataBean.setName(name.substring(1, name.length() - 1));
                                }
                                if (ss[0].equals("\"status\"")) {
                                    // String.valueOf keeps the text exactly as split, including
                                    // any quotes, and isFaultStatus and getARDRunStatus compare it
                                    // character for character.
                                    dataBean.setStatus(String.valueOf(ss[1]));
                                }
                                if (ss[0].equals("\"Sp\"")) {
                                    // An Sp key is stored through the same status setter, so
                                    // whichever of status and Sp comes later in the data wins.
                                    dataBean.setStatus(String.valueOf(ss[1]));
                                }


                            }
                        }
                        // Data is attached only when the block above was parsed; otherwise this
                        // method never sets it.
                        mqttData.setData(dataBean);
                    }
                }
            }
            // The result is logged through its toString before being returned.
            EventLog.logInfo(TAG, "mqttData => " + mqttData);
            return mqttData;
        }
        return null;
    }

    /**
     * 解析mqtt数据
     */
    public static MqttData resolveMqtt(String data) {
        // Any exception from Gson, or from reading typeid on its result, sends the same text to
        // errorResolve instead.
        try {
            Gson gson = new Gson();
            MqttData mqttData = gson.fromJson(data, MqttData.class);
            // A parse that succeeds but leaves typeid null is also redone by hand. The Gson result
            // is then discarded entirely, including any data it did read.
            if (mqttData.getTypeid() == null) {
                mqttData = DataResolveUtil.errorResolve(data);
            }
            return mqttData;
        } catch (Exception e) {
            return DataResolveUtil.errorResolve(data);
        }
    }

    /**
     * 解析数据状态
     */
    public static String resolveMqttData(MqttData mqttData) {
        // Builds one line of label:value pairs, each normally followed by a comma, in a fixed
        // order. Null fields are left out, and a null data object gives an empty string. mqttData
        // itself must be non-null; only its data may be null.
        StringBuffer sb = new StringBuffer();
        MqttData.DataBean dataBean = mqttData.getData();
        if (dataBean != null) {
            // Example: f "5", dit 1 and oh 1 with all else null give 楼层:5,方向:上行,检修:非检修状态,
            // including the trailing comma.
            String floor = dataBean.getF();
            if (floor != null) {
                sb.append("楼层:");
                sb.append(floor);
                sb.append(",");
            }
            Integer adit = dataBean.getDit();
            if (adit != null) {
                sb.append("方向:");
                // Only 0, 1 and 2 have text. Any other direction value leaves the label with
                // nothing after it before the comma.
                switch (adit) {
                    case 0:
                        sb.append("无方向");
                        break;
                    case 1:
                        sb.append("上行");
                        break;
                    case 2:
                        sb.append("下行");
                        break;
                }
                sb.append(",");
            }
            Integer aoh = dataBean.getOh();
            if (aoh != null) {
                sb.append("检修:");
                // The overhaul flag reads the other way round from the door flags: 1 means not
                // under overhaul, and any other value means under overhaul.
                if (aoh == 1) {
                    sb.append("非检修状态");
                } else {
                    sb.append("检修状态");
                }
                sb.append(",");
            }
            Integer acD = dataBean.getcD();
            if (acD != null) {
                sb.append("轿门:");
                // For this and each later 1-or-other flag, 1 gives the first text and every other
                // value, including 0, gives the second.
                if (acD == 1) {
                    sb.append("轿门打开");
                } else {
                    sb.append("轿门关闭");
                }
                sb.append(",");
            }
            // h is not among the keys errorResolve fills, so this part shows only for messages
            // Gson parsed.
            Integer h = dataBean.getH();
            if (h != null) {
                sb.append("厅门:");
                if (h == 1) {
                    sb.append("厅门打开");
                } else {
                    sb.append("厅门关闭");
                }
                sb.append(",");
            }
            Integer abS = dataBean.getbS();
            if (abS != null) {
                sb.append("基站:");
                if (abS == 1) {
                    sb.append("在基站");
                } else {
                    sb.append("不在基站");
                }
                sb.append(",");
            }
            Integer sF = dataBean.getSf();
            if (sF != null) {
                sb.append("抱闸:");
                if (sF == 1) {
                    sb.append("打开抱闸");
                } else {
                    sb.append("关闭抱闸");
                }
                sb.append(",");
            }
            Integer afO = dataBean.getfO();
            if (afO != null) {
                sb.append("消防开关:");
                if (afO == 1) {
                    sb.append("闭合");
                } else {
                    sb.append("断开");
                }
                sb.append(",");
            }
            Integer adO = dataBean.getdO();
            if (adO != null) {
                sb.append("下极限开关:");
                if (adO == 1) {
                    sb.append("闭合");
                } else {
                    sb.append("断开");
                }
                sb.append(",");
            }
            Integer auO = dataBean.getuO();
            if (auO != null) {
                sb.append("上极限开关:");
                if (auO == 1) {
                    sb.append("闭合");
                } else {
                    sb.append("断开");
                }
                sb.append(",");
            }
            Integer adS = dataBean.getDs();
            if (adS != null) {
                sb.append("司机信号:");
                if (adS == 1) {
                    sb.append("闭合");
                } else {
                    sb.append("断开");
                }
                sb.append(",");
            }
            Integer aL = dataBean.getLS();
            if (aL != null) {
                sb.append("锁梯信号:");
                if (aL == 1) {
                    sb.append("闭合");
                } else {
                    sb.append("断开");
                }
                sb.append(",");
            }
            Integer apL = dataBean.getpL();
            if (apL != null) {
                sb.append("井道安全回路:");
                if (apL == 1) {
                    sb.append("闭合");
                } else {
                    sb.append("断开");
                }
                sb.append(",");
            }
            Integer auF = dataBean.getuF();
            if (auF != null) {
                sb.append("上平层:");
                if (auF == 1) {
                    sb.append("在平层");
                } else {
                    sb.append("不在平层");
                }
                sb.append(",");
            }
            Integer adF = dataBean.getdF();
            if (adF != null) {
                sb.append("下平层:");
                if (adF == 1) {
                    sb.append("在平层");
                } else {
                    sb.append("不在平层");
                }
                sb.append(",");
            }
            Integer ap = dataBean.getP();
            if (ap != null) {
                sb.append("电源:");
                if (ap == 1) {
                    sb.append("有");
                } else {
                    sb.append("无");
                }
                sb.append(",");
            }
            String at = dataBean.getT();
            if (at != null) {
                // The gateway temperature text is appended as stored, followed by a degree sign.
                sb.append("网关温度:");
                sb.append(at);
                sb.append("\u00b0C");
                sb.append(",");
            }
            String acT = dataBean.getcT();
            if (acT != null) {
                sb.append("采集器温度:");
                sb.append(acT);
                sb.append("\u00b0C");
                sb.append(",");
            }
            Integer ar = dataBean.getR();
            if (ar != null) {
                sb.append("机房安全回路:");
                if (ar == 1) {
                    sb.append("闭合");
                } else {
                    sb.append("断开");
                }
                sb.append(",");
            }
            Integer arH = dataBean.getrH();
            if (arH != null) {
                sb.append("机房湿度:");
                // The room humidity and temperature codes are flags here: 1 is normal, and
                // anything else is abnormal.
                if (arH == 1) {
                    sb.append("正常");
                } else {
                    sb.append("异常");
                }
                sb.append(",");
            }
            Integer arT = dataBean.getrT();
            if (arT != null) {
                sb.append("机房温度:");
                if (arT == 1) {
                    sb.append("正常");
                } else {
                    sb.append("异常");
                }
                sb.append(",");
            }
            // mS is read before fM but written last, after the person-present part, and without a
            // trailing comma. When mS is absent, the text ends with a comma instead.
            Integer amS = dataBean.getmS();
            Integer afM = dataBean.getfM();
            if (afM != null) {
                sb.append("是否有人:");
                // fM codes 0, 1 and 2 each have a text. Any other value leaves only the label and
                // comma.
                if (afM == 0) {
                    sb.append("无人");
                }
                if (afM == 1) {
                    sb.append("有人");
                }
                if (afM == 2) {
                    sb.append("无法确定是否困人");
                }
                sb.append(",");
            }
            if (amS != null) {
                sb.append("多功能信号:");
                // Levels 4 and 5 share one text. Values outside 0 to 6 add only the label.
                switch (amS) {
                    case 0:
                        sb.append("离线");
                        break;
                    case 1:
                        sb.append("信号极差");
                        break;
                    case 2:
                        sb.append("信号差");
                        break;
                    case 3:
                        sb.append("信号中等");
                        break;
                    case 4:
                    case 5:
                        sb.append("信号良");
                        break;
                    case 6:
                        sb.append("信号强");
                        break;
                }
            }
        }
        return sb.toString();
    }

    /**
     * 是否是故障状态
     */
    public static boolean isFaultStatus(MqttData mqttData) {
        // A missing message, data or status gives false.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData() != null && mqttData.getData().getStatus() != null) {
            String status = mqttData.getData().getStatus();
            // Only a status that is exactly "0" counts as no fault. Any other text, numeric or
            // not, returns true.
            if (!status.equals("0")) return true;
        }
        return false;
    }

    public static String getSp(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null) {
            // Prefixing an empty string turns whatever getSp returns into text. errorResolve
            // routes an Sp key into status instead, so this field comes only from Gson parsing.
            return "" + mqttData.getData().getSp();
        }
        return "";
    }

    /**
     * 获取名称对应的状态描述
     */
    public static String getName(MqttData mqttData) {
        String name = "";
        // The name is matched exactly and case-sensitively against a fixed list of Power_ and
        // Fault_ codes. An unknown name, or a missing message, data or name, gives an empty
        // string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData() != null && mqttData.getData().getName() != null) {
            if (mqttData.getData().getName().equals("Power_BE")) {
                name = "电池故障";
            } else if (mqttData.getData().getName().equals("Power_BF")) {
                name = "电池充满";
            } else if (mqttData.getData().getName().equals("Power_Charged")) {
                name = "充电";
            } else if (mqttData.getData().getName().equals("Power_Charging")) {
                name = "正在充电";
            } else if (mqttData.getData().getName().equals("Power_ON")) {
                name = "外电网上电";
            } else if (mqttData.getData().getName().equals("Fault_NoDC")) {
                name = "无母线电压";
            } else if (mqttData.getData().getName().equals("Fault_HasDC")) {
                name = "启动前有母线电压";
            } else if (mqttData.getData().getName().equals("Fault_OverDC")) {
                name = "母线过压";
            } else if (mqttData.getData().getName().equals("Fault_LU")) {
                name = "电池低压";
            } else if (mqttData.getData().getName().equals("Fault_OneLU")) {
                name = "一级电池低压";
            } else if (mqttData.getData().getName().equals("Fault_TwoLU")) {
                name = "二级电池低压";
            } else if (mqttData.getData().getName().equals("Fault_OLE")) {
                name = "过流保护";
            } else if (mqttData.getData().getName().equals("Fault_OneOLE")) {
                name = "一级过流保护";
            } else if (mqttData.getData().getName().equals("Fault_TwoOLE")) {
                name = "二级过流保护";
            } else if (mqttData.getData().getName().equals("Fault_OH")) {
                name = "温度保护";
            } else if (mqttData.getData().getName().equals("Fault_OneOH")) {
                name = "一级温度保护";
            } else if (mqttData.getData().getName().equals("Fault_TwoOH")) {
                name = "二级温度保护";
            } else if (mqttData.getData().getName().equals("Fault_OverTime")) {
                name = "启动完成";
            } else if (mqttData.getData().getName().equals("Fault_JXError")) {
                name = "检修故障";
            } else if (mqttData.getData().getName().equals("Fault_BZError")) {
                name = "无报闸故障";
            } else if (mqttData.getData().getName().equals("Fault_Password")) {
                name = "密码错误";
            } else if (mqttData.getData().getName().equals("Fault_RCurrent")) {
                name = "R相过流";
            } else if (mqttData.getData().getName().equals("Fault_SCurrent")) {
                name = "S相过流";
            } else if (mqttData.getData().getName().equals("Fault_TCurrent")) {
                name = "T相过流";
            } else if (mqttData.getData().getName().equals("Fault_ONOFF")) {
                name = "ON/OFF故障";
            } else if (mqttData.getData().getName().equals("Fault_NO_OUT")) {
                name = "无输出";
            } else if (mqttData.getData().getName().equals("Fault_Has_OUT")) {
                name = "有输出";
            } else if (mqttData.getData().getName().equals("Fault_AnQuanError")) {
                name = "安全故障";
            } else if (mqttData.getData().getName().equals("Fault_No_Batter")) {
                name = "逆变时无电池";
            } else if (mqttData.getData().getName().equals("Fault_Has_WDW")) {
                name = "逆变启动时有外电网";
            }
            // Both return paths hand back the same variable, so an unmatched name and missing data
            // both yield an empty string.
            return name;
        }
        return name;
    }

    /**
     * 获取ard设备状态
     */
    public static String getARDStatus(MqttData mqttData) {
        String ardStatus = "";
        // AS codes 0 to 3 map to the standby, starting, fault and start-finished texts. Other
        // codes and a missing AS give an empty string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getAS() != null) {
            if (mqttData.getData().getAS() == 0) {
                ardStatus = "待机";
            } else if (mqttData.getData().getAS() == 1) {
                ardStatus = "启动中";
            } else if (mqttData.getData().getAS() == 2) {
                ardStatus = "ard故障";
            } else if (mqttData.getData().getAS() == 3) {
                ardStatus = "ard启动结束";
            }
        }
        return ardStatus;
    }

    /**
     * 获取ARD运行状态
     */
    public static String getARDRunStatus(MqttData mqttData) {
        String ardRunStatus = "";
        // Reads the same status field that isFaultStatus tests and maps Tip_ codes to run-step
        // texts. Any other text gives an empty string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getStatus() != null) {
            String status = mqttData.getData().getStatus();
            if (status.equals("Tip_Start")) {
                ardRunStatus = "ARD启动";
            } else if (status.equals("Tip_OutPut")) {
                ardRunStatus = "ARD输出";
            } else if (status.equals("Tip_Run")) {
                ardRunStatus = "ARD运行中...";
            } else if (status.equals("Tip_RunUp")) {
                ardRunStatus = "检修上行";
            } else if (status.equals("Tip_RunDown")) {
                ardRunStatus = "检修下行";
            } else if (status.equals("Tip_PingCeng")) {
                ardRunStatus = "平层";
            } else if (status.equals("Tip_OpenDoor")) {
                ardRunStatus = "开门";
            } else if (status.equals("Tip_CloseDoor")) {
                ardRunStatus = "关门";
            } else if (status.equals("Tip_Stop")) {
                ardRunStatus = "停止运行";
            } else if (status.equals("Tip_ON")) {
                ardRunStatus = "ON开机";
            } else if (status.equals("Tip_OFF")) {
                ardRunStatus = "OFF关机";
            } else if (status.equals("Tip_StartRun")) {
                ardRunStatus = "启动运行";
            } else if (status.equals("Tip_WaitBZ")) {
                ardRunStatus = "等待抱闸";
            } else if (status.equals("Tip_OneOLE")) {
                ardRunStatus = "一级过流检测";
            } else if (status.equals("Tip_TwoOLE")) {
                ardRunStatus = "二级过流检测";
            } else if (status.equals("Tip_OneOH")) {
                ardRunStatus = "一级温度检测";
            } else if (status.equals("Tip_TwoOH")) {
                ardRunStatus = "二级温度检测";
            } else if (status.equals("Tip_OneLU")) {
                ardRunStatus = "一级低压检测";
            } else if (status.equals("Tip_TwoLU")) {
                ardRunStatus = "二级低压检测";
            }
        }
        return ardRunStatus;
    }

    /**
     * 多功能信号
     */
    public static int getMultiSignal(MqttData mqttData) {
        // Absence returns -2 here, unlike the -1 of getMultiSignalValue. The raw level is returned
        // without the text mapping used in resolveMqttData.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getmS() != null) {
            return mqttData.getData().getmS();
        }
        return -2;
    }

    /**
     * 多功能信号值
     */
    public static int getMultiSignalValue(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getmV() != null) {
            // mV is returned as stored, with -1 marking absence.
            return mqttData.getData().getmV();
        }
        return -1;
    }

    /**
     * 获取是否有人状态
     */
    public static int getFaultManStatus(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getfM() != null) {
            // Returns the raw code, which resolveMqttData spells out for 0, 1 and 2. Returns -1
            // when it is absent.
            return mqttData.getData().getfM();
        }
        return -1;
    }

    /**
     * 获取摄像头是否正常
     */
    public static String getIsCameraNormal(MqttData mqttData) {
        String isCameraNormal = "";
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getIsCN() != null) {
            // Unboxing happens only after the null check. isCN 1 means normal and any other value
            // abnormal; a missing isCN gives an empty string.
            int isCamera = mqttData.getData().getIsCN();
            if (isCamera == 1) {
                isCameraNormal = "正常";
            } else {
                isCameraNormal = "异常";
            }
        }
        return isCameraNormal;
    }

    /**
     * 获取厅门状态
     */
    public static int getHallDoor(MqttData mqttData) {
        // h, lo, eB, crp and rp are not among the keys errorResolve fills, so the getters for them
        // return -1 for hand-parsed messages.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getH() != null) {
            return mqttData.getData().getH();
        }
        //1为打开状态，其他为关闭状态
        return -1;
    }

    /**
     * 获取轿门信号值状态
     */
    public static int getCarDoor(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getcD() != null) {
            return mqttData.getData().getcD();
        }
        //1为打开状态，其他为关闭状态
        return -1;
    }

    /**
     * 获取基站状态
     */
    public static int getBaseStation(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getbS() != null) {
            // Returns the raw bS code, with -1 when it is absent.
            return mqttData.getData().getbS();
        }
        //1为在基站
        return -1;
    }

    /**
     * 获取抱闸状态
     */
    public static int getSafeguard(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getSf() != null) {
            // Returns the raw sf code; resolveMqttData reads 1 as brake open. Returns -1 when it
            // is absent.
            return mqttData.getData().getSf();
        }
        return -1;
    }

    /**
     * 获取消防开关状态
     */
    public static int getFireOnOff(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getfO() != null) {
            // The -1 for absence falls under the other-than-1 case, so a caller testing only for 1
            // treats absence as open.
            return mqttData.getData().getfO();
        }
        //1为闭合，其他为断开
        return -1;
    }

    /**
     * 获取下极限开关状态
     */
    public static int getDownOnOff(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getdO() != null) {
            return mqttData.getData().getdO();
        }
        //1为闭合，其他为断开
        return -1;
    }

    /**
     * 获取上极限开关状态
     */
    public static int getUpOnOff(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getuO() != null) {
            return mqttData.getData().getuO();
        }
        //1为闭合，其他为断开
        return -1;
    }

    /**
     * 获取司机信号状态
     */
    public static int getDriverSignal(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getDs() != null) {
            return mqttData.getData().getDs();
        }
        //1为闭合，其他为断开
        return -1;
    }

    /**
     * 获取锁梯信号状态
     */
    public static int getLockSignal(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getLS() != null) {
            return mqttData.getData().getLS();
        }
        //1为闭合，其他为断开
        return -1;
    }

    /**
     * 获取井道安全回路状态
     */
    public static int getPathLoop(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getpL() != null) {
            return mqttData.getData().getpL();
        }
        //1为闭合，其他为断开
        return -1;
    }

    /**
     * 获取满载状态
     */
    public static int getFullLoad(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getfL() != null) {
            // Returns the raw fL code, with -1 when it is absent. errorResolve fills fL from the
            // fL key.
            return mqttData.getData().getfL();
        }
        return -1;
    }

    /**
     * 获取轿厢状态
     */
    public static int getLiftCar(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getL() != null) {
            // Returns the raw l code, with -1 when it is absent.
            return mqttData.getData().getL();
        }
        return -1;
    }

    /**
     * 获取困人状态
     */
    public static int getLockOut(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getLo() != null) {
            // lo comes only from Gson parsing; -1 when it is absent.
            return mqttData.getData().getLo();
        }
        return -1;
    }

    /**
     * 获取紧急电动状态
     */
    public static int getEmergencyElectric(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().geteB() != null) {
            // eB comes only from Gson parsing; -1 when it is absent.
            return mqttData.getData().geteB();
        }
        return -1;
    }

    /**
     * 获取轿厢电力状态
     */
    public static int getCarRoomPower(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getCrp() != null) {
            // crp comes only from Gson parsing; -1 when it is absent.
            return mqttData.getData().getCrp();
        }
        return -1;
    }

    /**
     * 获取电梯状态
     */
    public static String getElevatorStatus(MqttData mqttData) {
        String elevatorStatus = "";
        // TextUtils.isEmpty already covers null, so the result is the stored text or an empty
        // string, never null.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().geteS() != null && !TextUtils.isEmpty(mqttData.getData().geteS())) {
            return mqttData.getData().geteS();
        }
        return elevatorStatus;
    }

    /**
     * 获取运行方向
     */
    public static int getDirection(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getDit() != null) {
            // Returns the raw dit code: 0, 1 and 2 have text in resolveMqttData, and -1 marks
            // absence.
            return mqttData.getData().getDit();
        }
        return -1;
    }

    /**
     * 获取当前楼层
     */
    public static String getFloor(MqttData mqttData) {
        // The floor is kept as text, so non-numeric floor labels pass through unchanged. Null or
        // empty gives an empty string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getF() != null && !TextUtils.isEmpty(mqttData.getData().getF())) {
            return mqttData.getData().getF();
        }
        return "";
    }

    /**
     * 获取设备id番号
     */
    public static String getElevatorNumber(MqttData mqttData) {
        // Reads equipmentNumber from the top level of the message, not from data. An absent or
        // empty value gives an empty string.
        if (mqttData != null && mqttData.getEquipmentNumber() != null && !TextUtils.isEmpty(mqttData.getEquipmentNumber())) {
            return mqttData.getEquipmentNumber();
        }
        return "";
    }

    /**
     * 获取UPS电源状态
     */
    public static int getUPSPower(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getUP() != null) {
            // Returns 0, not -1, when absent, so a missing value reads the same as a stored 0.
            return mqttData.getData().getUP();
        }
        return 0;
    }

    /**
     * The Integer field is widened to double. In this getter and the next three, -1 stands for
     * absence.
     */
    public static double getUp(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getUp() != null) {
            return mqttData.getData().getUp();
        }
        return -1;
    }

    public static double getDown(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getDw() != null) {
            return mqttData.getData().getDw();
        }
        return -1;
    }

    public static double getStandby(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getSb() != null) {
            return mqttData.getData().getSb();
        }
        return -1;
    }

    public static double getStop(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getSt() != null) {
            return mqttData.getData().getSt();
        }
        return -1;
    }

    /**
     * 获取显示电压
     */
    public static double getShowVoltage(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getShV() != null) {
            // ShV is a Double, so fractional voltages keep their decimals; -1 marks absence.
            return mqttData.getData().getShV();
        }
        return -1;
    }

    /**
     * 获取电梯速度
     */
    public static int getSpeed(MqttData mqttData) {
        // Returns the s integer as sent, with -1 when it is absent.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getS() != null) {
            return mqttData.getData().getS();
        }
        return -1;
    }

    /**
     * 获取电源状态
     */
    public static int getPower(MqttData mqttData) {
        // Returns the raw p code; resolveMqttData reads 1 as power present. Returns -1 when it is
        // absent.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getP() != null) {
            return mqttData.getData().getP();
        }
        return -1;
    }

    public static int getJerkOnOff(MqttData mqttData) {
        // Returns the raw j flag, with -1 when it is absent.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getJ() != null) {
            return mqttData.getData().getJ();
        }
        return -1;
    }

    /**
     * 获取电梯超载状态
     */
    public static int getOverload(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getOl() != null) {
            // Returns the raw ol code, with -1 when it is absent.
            return mqttData.getData().getOl();
        }
        return -1;
    }

    /**
     * 获取上平层状态
     */
    public static int getUpFlatBed(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getuF() != null) {
            // Returns the raw uF code; resolveMqttData reads 1 as level. Returns -1 when it is
            // absent.
            return mqttData.getData().getuF();
        }
        return -1;
    }

    /**
     * 获取下平层状态
     */
    public static int getDownFlatBed(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getdF() != null) {
            // Returns the raw dF code, read the same way as uF; -1 when it is absent.
            return mqttData.getData().getdF();
        }
        return -1;
    }

    /**
     * 获取采集器版本
     */
    public static String getCollectorVersion(MqttData mqttData) {
        // Returns the collector version text; null and empty both give an empty string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getcV() != null && !TextUtils.isEmpty(mqttData.getData().getcV())) {
            return mqttData.getData().getcV();
        }
        return "";
    }

    /**
     * 获取采集器温度
     */
    public static String getCollectorTemp(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getcT() != null) {
            // No emptiness check here, so an empty cT yields only the degree sign.
            return mqttData.getData().getcT() + "\u00b0C";
        }
        return "";
    }

    /**
     * 获取网关温度
     */
    public static String getGatewayTemp(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getT() != null) {
            // Uses the same null-only check as getCollectorTemp and appends the degree sign to T
            // as stored.
            return mqttData.getData().getT() + "\u00b0C";
        }
        return "";
    }

    /**
     * 获取网关版本
     */
    public static String getGatewayVersion(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getGv() != null && !TextUtils.isEmpty(mqttData.getData().getGv())) {
            // Returns the gateway version text; null and empty both give an empty string.
            return mqttData.getData().getGv();
        }
        return "";
    }

    /**
     * 获取网关
     */
    public static String getGateway(MqttData mqttData) {
        // Relies on TextUtils.isEmpty alone, which returns true for both null and empty text.
        if (mqttData != null && mqttData.getData() != null && !TextUtils.isEmpty(mqttData.getData().getGw())) {
            return mqttData.getData().getGw();
        }
        return "";
    }

    /**
     * 获取网关信号
     */
    public static double getGatewaySignal(MqttData mqttData) {
        // sS is an Integer widened to double; -1 marks absence.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getsS() != null) {
            return mqttData.getData().getsS();
        }
        return -1;
    }

    /**
     * 获取ard版本
     */
    public static String getArdVersion(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getaV() != null && !TextUtils.isEmpty(mqttData.getData().getaV())) {
            // Returns the aV text, which errorResolve stores without quotes; null and empty both
            // give an empty string.
            return mqttData.getData().getaV();
        }
        return "";
    }

    /**
     * 获取报警呼叫状态
     */
    public static int getAlarmCall(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getaC() != null) {
            // Returns the raw aC code, with -1 when it is absent.
            return mqttData.getData().getaC();
        }
        return -1;
    }

    public static String getErroChat(MqttData mqttData) {
        // Returns the eN text; null and empty both give an empty string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().geteN() != null && !TextUtils.isEmpty(mqttData.getData().geteN())) {
            return mqttData.getData().geteN();
        }
        return "";
    }

    public static String getEsp(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getEsp() != null) {
            // esp is not filled by errorResolve. When present, it is shown with an m/s unit
            // appended.
            return mqttData.getData().getEsp() + "m/s";
        }
        return "";
    }

    /**
     * 获取光照度
     */
    public static int getLuminance(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getLu() != null) {
            // Returns the raw lu integer, with -1 when it is absent.
            return mqttData.getData().getLu();
        }
        return -1;
    }

    /**
     * 获取震动数
     */
    public static String getShake(MqttData mqttData) {
        // sk is kept as text, not as a number; null and empty both give an empty string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getSk() != null && !TextUtils.isEmpty(mqttData.getData().getSk())) {
            return mqttData.getData().getSk();
        }
        return "";
    }

    public static int getOrder(MqttData mqttData) {
        // Reads the same or field as getMultiOrder but defaults to 0 instead of -1 when it is
        // absent.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getOr() != null) {
            return mqttData.getData().getOr();
        }
        return 0;
    }

    /**
     * 获取采集器通信信道
     */
    public static String getChannel(MqttData mqttData) {
        // Returns the chl text; null and empty both give an empty string.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getChl() != null && !TextUtils.isEmpty(mqttData.getData().getChl())) {
            return mqttData.getData().getChl();
        }
        return "";
    }

    /**
     * 获取多功能信道
     */
    public static String getMultiChannel(MqttData mqttData) {
        // Reads the same chl field as getChannel and so returns the same text.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getChl() != null && !TextUtils.isEmpty(mqttData.getData().getChl())) {
            return mqttData.getData().getChl();
        }
        return "";
    }

    /**
     * 获取多功能固件版本
     */
    public static String getMultifunctionVersion(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getmVr() != null && !TextUtils.isEmpty(mqttData.getData().getmVr())) {
            // Returns the mVr text, stored without quotes by errorResolve.
            return mqttData.getData().getmVr();
        }
        return "";
    }

    /**
     * 获取上传视频
     */
    public static String getUploadVideo(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getuV() != null && !TextUtils.isEmpty(mqttData.getData().getuV())) {
            // Returns the uV text; null and empty both give an empty string.
            return mqttData.getData().getuV();
        }
        return "";
    }

    /**
     * 获取喇叭音量
     */
    public static int getVolume(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getVo() != null) {
            // Returns the raw vo integer, with -1 when it is absent.
            return mqttData.getData().getVo();
        }
        return -1;
    }

    public static int getMultiOrder(MqttData mqttData) {
        // Same field as getOrder, with -1 instead of 0 for absence.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getOr() != null) {
            return mqttData.getData().getOr();
        }
        return -1;
    }

    /**
     * 获取休眠时间
     */
    public static String getSleepTime(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getsT() != null && !TextUtils.isEmpty(mqttData.getData().getsT())) {
            // Returns the sT text; null and empty both give an empty string.
            return mqttData.getData().getsT();
        }
        return "";
    }

    /**
     * 获取采集器湿度
     */
    public static String getHumidity(MqttData mqttData) {
        // lh is kept as quote-stripped text, not as a number.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getLh() != null&& !TextUtils.isEmpty(mqttData.getData().getLh())) {
            return mqttData.getData().getLh();
        }
        return "";
    }

    /**
     * 获取采集器温度
     */
    public static String getTemp(MqttData mqttData) {
        // lt is kept as quote-stripped text, not as a number.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getLt() != null&& !TextUtils.isEmpty(mqttData.getData().getLt())) {
            return mqttData.getData().getLt();
        }
        return "";
    }

    /**
     * 获取pm2.5值
     */
    public static double getPm25(MqttData mqttData) {
        // pm25 is a Double; absence gives 0, the same as a stored zero reading.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getPm25() != null) {
            return mqttData.getData().getPm25();
        }
        return 0;
    }

    /**
     * 获取检修标志位
     */
    public static int getOverhaul(MqttData mqttData) {
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getOh() != null) {
            // Returns the raw oh code; resolveMqttData reads 1 as not under overhaul. Returns -1
            // when it is absent.
            return mqttData.getData().getOh();
        }
        return -1;
    }

    /**
     * 获取机房安全回路状态
     */
    public static int getRoomLoop(MqttData mqttData) {
        // Defaults to 0 when absent, which falls in the other-than-1 case of resolveMqttData and
        // shows as an open loop.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getR() != null) {
            return mqttData.getData().getR();
        }
        return 0;
    }

    /**
     * 获取机房湿度状态
     */
    public static int getRoomHumidity(MqttData mqttData) {
        // Defaults to 0 when absent, which resolveMqttData would show as abnormal.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getrH() != null) {
            return mqttData.getData().getrH();
        }
        return 0;
    }

    /**
     * 获取机房温度状态
     */
    public static String getRoomTemp(MqttData mqttData) {
        // Appends the degree sign to the integer rT code as stored.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getrT() != null) {
            return mqttData.getData().getrT() + "\u00b0C";
        }
        return "";
    }

    /**
     * 获取机房电力状态
     */
    public static int getRoomPower(MqttData mqttData) {
        // rp comes only from Gson parsing; -1 when it is absent.
        if (mqttData != null && mqttData.getData() != null && mqttData.getData().getRp() != null) {
            return mqttData.getData().getRp();
        }
        return -1;
    }

    /**
     * 解析采集器Id
     */
    public static CollectorId resolveId(String str) {
        // Any Gson exception, such as malformed JSON, returns a new empty CollectorId. Gson
        // returns null rather than throwing for null or empty input, so the result may still be
        // null.
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, CollectorId.class);
        } catch (Exception e) {
            return new CollectorId();
        }
    }
}
