package com.zenrimex.cloud;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JCMediaChannelUtils {
    /**
     * 构造 SIP 出呼信息.
     *
     * @param isCalleeSipUri         被叫号码是否为 sip uri
     * @param isRoutedBySipUri       是否由 sip uri 路由
     * @param calleeDisplayName      被叫显示名
     * @param isMcu                  是否是 MCU 中继号码
     * @param isVideo                是否为视频通话
     * @param dtmfPwd                本地接入码
     * @return 返回构建的参数信息 json 字符串
     */
    public static String buildSipParam(boolean isCalleeSipUri, boolean isRoutedBySipUri, String calleeDisplayName, boolean isMcu, boolean isVideo, String dtmfPwd) {
        String result = null;
        try {
            JSONObject jsonObject = new JSONObject();
            //是否是sip uri
            jsonObject.put("MtcSgwDeliIsCalleeSipUriKey", isCalleeSipUri); //不固定，看被叫号码格式，如果是sip uri,则为true,否则为false
            //是否由sip uri路由
            jsonObject.put("MtcSgwDeliIsRoutedBySipUriKey", isRoutedBySipUri);
            //被叫显示名
            if (!TextUtils.isEmpty(calleeDisplayName)) {
                jsonObject.put("MtcSgwDeliCalleeDisplayNameKey", calleeDisplayName);
            }
            //是否为MCU中继号码
            jsonObject.put("MtcSgwDeliIsMcuKey", isMcu);
            //是否是视频通话
            jsonObject.put("MtcSgwDeliIsVideoKey", isVideo);
            //dtmf密码，为空时不传
            if (!TextUtils.isEmpty(dtmfPwd)) {
                jsonObject.put("MtcSgwDeliDtmfPwdKey", dtmfPwd);
            }
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String buildQiniuRecordParam(boolean isVideo, String bucketName, String secretKey, String accessKey, String fileKey) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            //表明是否视频会议或者视频呼叫
            jsonObject.put("MtcConfIsVideoKey", isVideo);

            JSONObject storage = new JSONObject();
            //云存储协议 七牛时使用qiniu
            storage.put("Protocol", "qiniu");
            //存储的空间名
            storage.put("BucketName", bucketName);
            //秘钥
            storage.put("SecretKey", secretKey);
            //accessKey
            storage.put("AccessKey", accessKey);
            //fileKey
            storage.put("FileKey", fileKey);

            jsonObject.put("Storage", storage);
            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
