/*
 * Static helpers that read and write values in the private SharedPreferences file "TCloud". They
 * cover fixed-key getters and setters for account, password, user and history strings, generic
 * string and boolean accessors keyed by the caller, and a bulk removal of per-record keys. Every
 * method opens the file by name on each call, so all of them share one store, and a value written
 * by one is visible to any other using the same key. A null Context never throws: getters return
 * an empty string or false, writers return false, and removeRecords does nothing.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 用户参数,存储到shared preferences
 *
 */
public class PrefsHelper {

    /**
     * Reads "Account" with an empty-string default, so a null context and a key never written give
     * the same result.
     */
    public static String getAccount(Context context) {
        if (context == null) {
            return "";
        } else {
            return context.getSharedPreferences("TCloud", Context.MODE_PRIVATE).getString("Account", "");
        }
    }

    /**
     * Returns the string last stored by setHistoryElevator, or an empty string when absent.
     */
    public static String getHistoryElevator(Context context) {
        if (context == null) {
            return "";
        } else {
            return context.getSharedPreferences("TCloud", Context.MODE_PRIVATE).getString("historyElevator", "");
        }
    }

    public static String getPassword(Context context) {
        if (context == null) {
            return "";
        } else {
            return context.getSharedPreferences("TCloud", Context.MODE_PRIVATE).getString("Password", "");
        }
    }

    public static String getHistoryCompany(Context context) {
        if (context == null) {
            return "";
        } else {
            return context.getSharedPreferences("TCloud", Context.MODE_PRIVATE).getString("historyCompany", "");
        }
    }

    public static String getUser(Context context) {
        if (context == null) {
            return "";
        } else {
            return context.getSharedPreferences("TCloud", Context.MODE_PRIVATE).getString("User", "");
        }
    }

    /**
     * Returns the result of commit, which writes synchronously and is true once the value is on
     * disk; a null account removes the key, so getAccount then returns an empty string.
     */
    public static boolean setAccount(Context context, String account) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Account", account);
            return editor.commit();
        }
    }

    public static boolean setHistoryElevator(Context context, String historyElevator) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("historyElevator", historyElevator);
            return editor.commit();
        }
    }

    /**
     * Stores boolean true under the caller's key, read back by getBoolean2; nothing in this class
     * stores false, so only removing the key resets it.
     */
    public static boolean markFlag(Context context, String mId){
        if(context == null){
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(mId, true);
            return editor.commit();
        }
    }

    public static boolean setPassword(Context context, String password) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("Password", password);
            return editor.commit();
        }
    }

    public static boolean setHistoryCompany(Context context, String historyCompany) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("historyCompany", historyCompany);
            return editor.commit();
        }
    }

    public static boolean setUser(Context context, String user) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("User", user);
            return editor.commit();
        }
    }

    /**
     * Writes any key into the same file as the fixed-key setters, so saveString(context,
     * "Account", v) has the same effect as setAccount(context, v).
     */
    public static boolean saveString(Context context, String key, String value) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            return editor.commit();
        }
    }
    /**
     * 数据保存到Shared Preference
     */
    public static boolean saveText(Context context,String key,String value){
        // Behaves the same as saveString: false for a null context, otherwise one synchronous
        // commit of the string.
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("TCloud",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,value);
        return editor.commit();
    }

    /**
     * Same effect as saveString and saveText; a value written by any of them can be read back with
     * getString2, getText, getValue or getData.
     */
    public static boolean saveValue(Context context,String key,String value){
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("TCloud",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key,value);
        return editor.commit();
    }

    /**
     * Also the same store and commit as saveString, under key k.
     */
    public static boolean saveData(Context context,String k,String v){
        if (context==null){
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences("TCloud",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();


        editor.putString(k,v);

        return editor.commit();
    }

    /**
     * Returns an empty string when the key is missing; a key written by markFlag holds a boolean,
     * and SharedPreferences.getString throws ClassCastException for it.
     */
    public static String getString2(Context context, String k1) {
        if (context == null) {
            return "";
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            return sp.getString(k1,"");
        }
    }

    /**
     * True only after markFlag was called with the same key; a null context, a missing key or a
     * removed key all give false.
     */
    public static boolean getBoolean2(Context context, String k1) {
        if (context == null) {
            return false;
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            return sp.getBoolean(k1, false);
        }
    }

    /**
     * 从Shared Preference 获取数据
     */
    public static String getText(Context context, String key) {
        // Same lookup as getString2, getValue and getData: one getString with an empty-string
        // default.
        if (context == null) {
            return "";
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }
    }

    public static String getValue(Context context, String key) {
        if (context == null) {
            return "";
        } else {
            SharedPreferences sp = context.getSharedPreferences("TCloud", Context.MODE_PRIVATE);
            return sp.getString(key, "");
        }
    }

    public static String getData(Context context,String k1){
        if(context==null){
            return "";
        }

        SharedPreferences sp = context.getSharedPreferences("TCloud",Context.MODE_PRIVATE);


        return sp.getString(k1,"");
    }

    /**
     * Deletes the five keys built from each prefix and the id, e.g. mId 42 removes "Detail_42",
     * "Remember_42", "Photo_42", "Overhaul_42" and "offline_42"; keys that do not exist are
     * skipped without error.
     */
    public static void removeRecords(Context context, long mId){
        if (context==null){
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("TCloud",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("Detail_"+mId);
        editor.remove("Remember_"+mId);
        editor.remove("Photo_"+mId);
        editor.remove("Overhaul_"+mId);
        editor.remove("offline_"+mId);
        // All five removals go into one commit, so they are written together; the result is only
        // logged and not returned to the caller.
        boolean success = editor.commit();
        Log.d("TCDBUtils","commit : "+success);
    }
}
