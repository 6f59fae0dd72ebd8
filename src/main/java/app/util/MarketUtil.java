package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

// 获取市场帮助类
public class MarketUtil {

    /**获取设备中现有的市场app包名**/
    public static ArrayList<String> getInstalledMarkets(Context context) {

        ArrayList<String> marketPackNames = new ArrayList<>();
        // 小米
        marketPackNames.add("com.xiaomi.market");
        // 联想
        marketPackNames.add("com.lenovo.leos.appstore");
        // OPPO
        marketPackNames.add("com.oppo.market");
        // 腾讯应用宝
        marketPackNames.add("com.tencent.android.qqdownloader");
        // 360应用市场
        marketPackNames.add("com.qihoo.appstore");
        // 百度助手
        marketPackNames.add("com.baidu.appsearch");
        // 华为应用市场
        marketPackNames.add("com.huawei.appmarket");
        // 豌豆荚
        marketPackNames.add("com.wandoujia.phoenix2");
        // 应用汇
        marketPackNames.add("com.hiapk.marketpho");

        ArrayList<String> installedPacks = new ArrayList<>();

        // A null context yields an empty list rather than an exception.
        if(context == null){
            return installedPacks;
        }

        for(String pack:marketPackNames){
            // Each check asks the package manager for the full installed-package list again, so
            // one call makes nine such queries.
            boolean packageInstalled = AppUtil.isPackageInstalled(context, pack);
            if(packageInstalled){
                installedPacks.add(pack);
            }
        }

        return installedPacks;
    }


    /**在对应市场中打开指定app**/
    public static void openAppInMarket(Context activity, String appPackName, String targetMarketAppPackName){

        try {
            if (TextUtils.isEmpty(appPackName)) return;
            Uri uri = Uri.parse("market://details?id=" + appPackName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // 如果指定了包名,在执行任务的App的指定市场中打开,否则在默认市场中打开
            if(!TextUtils.isEmpty(targetMarketAppPackName)){
                intent.setPackage(targetMarketAppPackName);
            }

            // NEW_TASK lets a non-activity context start the intent; any failure, such as no app
            // handling market URIs, is caught and printed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
