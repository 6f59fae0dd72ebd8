/*
 * Static helpers that read and write the area and use_company tables of a SQLite file named
 * TCloud.db, which ships in the app's assets. Every query, insert and update gets its connection
 * from openOrCopyDatabase. That method copies the asset into the app's databases directory the
 * first time, then opens it. Each helper closes that connection before returning normally. Queries
 * fill a new Area or UseCompany2 from the matching rows and return it even on a miss. Writes run
 * in a transaction marked successful and report false only when no database could be opened, or
 * for insertArea when the id is null.
 */
package app.storage.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.config.Area;
import app.config.UseCompany2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 数据操作
 */
public class TCloudDao {

    /**
     * Resolves dataDir/databases/fileName and opens it if it exists. Otherwise it copies the
     * same-named asset there and calls itself once more, so the exists branch opens the fresh
     * copy. Returns null if the directory cannot be made or the copy throws IOException, which is
     * only printed.
     */
    public static SQLiteDatabase openOrCopyDatabase(Context context, String fileName) {
        //获取文件存放路径
        String path = context.getApplicationInfo().dataDir + "/databases";
        System.out.println("filePath:" + path);
        File file = new File(path + "/" + fileName);
        SQLiteDatabase db = null;
        //首先判断要操作的文件是否存在，存在表示已经复制过
        if (file.exists()) {
            //只要返回了SQLiteDatabase对象，就意味着已经将数据文件复制到了databases目录下
            db = SQLiteDatabase.openOrCreateDatabase(file, null);
            return db;
        } else {
            //数据库文件所在的父目录
            File dirFile = new File(path + "/");
            //首先判断文件夹是否存在，如果不存在在创建
            if (!dirFile.exists()) {
                // mkdir creates just the last directory level, so dataDir itself must already
                // exist. On failure nothing is copied and null is returned.
                boolean mkdirSuccess = dirFile.mkdir();
                if (!mkdirSuccess) {
                    System.out.println("创建失败");
                    return null;
                }
            }
            System.out.println("创建成功，或者已经存在了");
            //创建数据库文件
            try {
                // The asset is opened before the output file is created, so a missing asset throws
                // here without leaving an empty file behind.
                InputStream open = context.getAssets().open(fileName);
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                //将asset中的数据库文件数据流，直接复制到上面创建的输出流中，完成复制
                copyStream(open, fileOutputStream);
                //递归，再次调用这个方法，到达到if条件中，执行返回语句
                return openOrCopyDatabase(context, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Reached only after an IOException. Callers check for null and then skip all database
            // work.
            return null;
        }
    }

    /**
     * 查询单条区域记录
     */
    public static Area queryAreaById(Context context, String id) {
        // Returned even on a miss or with no database, so callers get an Area whose areaId is
        // still null rather than null itself.
        Area area = new Area();

        //获取操作本地数据库对象
        SQLiteDatabase db = openOrCopyDatabase(context, "TCloud.db");
        if (db != null) {
            // The transaction is never marked successful, so endTransaction rolls back; for this
            // read-only query that discards nothing.
            db.beginTransaction();
            Cursor cursor = db.query("area", new String[]{
                            "area_id", "area_type", "area_parent", "area_name", "latitude", "longitude", "zoom"},
                    "area_id = ?", new String[]{id}, null, null, null);
            if (cursor != null) {
                // With no rows, moveToFirst fails and isAfterLast is true, so the loop is skipped.
                // With several matches, each row overwrites the same Area and the last one wins.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    area.setAreaId(cursor.getString(cursor.getColumnIndex("area_id")));
                    area.setAreaType(cursor.getInt(cursor.getColumnIndex("area_type")));
                    area.setAreaParent(cursor.getString(cursor.getColumnIndex("area_parent")));
                    area.setAreaName(cursor.getString(cursor.getColumnIndex("area_name")));
                    area.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                    area.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                    area.setZoom(cursor.getFloat(cursor.getColumnIndex("zoom")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.endTransaction();
        }
        Log.d("TCloudDao", "area:" + area.getAreaId());
        if (db != null) {
            db.close();
        }
        return area;
    }

    /**
     * 按名称查询单条区域记录
     */
    public static Area queryAreaByName(Context context, String name) {

        // Same flow as queryAreaById, keyed on area_name instead. If several rows share a name,
        // the last row read is what comes back.
        Area area = new Area();

        //获取操作本地数据库对象
        SQLiteDatabase db = openOrCopyDatabase(context, "TCloud.db");
        if (db != null) {
            db.beginTransaction();
            Cursor cursor = db.query("area", new String[]{
                            "area_id", "area_type", "area_parent", "area_name", "latitude", "longitude", "zoom"},
                    "area_name = ?", new String[]{name}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    area.setAreaId(cursor.getString(cursor.getColumnIndex("area_id")));
                    area.setAreaType(cursor.getInt(cursor.getColumnIndex("area_type")));
                    area.setAreaParent(cursor.getString(cursor.getColumnIndex("area_parent")));
                    area.setAreaName(cursor.getString(cursor.getColumnIndex("area_name")));
                    area.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                    area.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                    area.setZoom(cursor.getFloat(cursor.getColumnIndex("zoom")));
                    cursor.moveToNext();
                }
                cursor.close();
            }
            db.endTransaction();
        }
        Log.d("TCloudDao", "area:" + area.getAreaId());
        if (db != null) {
            db.close();
        }
        return area;
    }


    /**
     * 查询单条公司记录
     */
    public static UseCompany2 queryUseCompany(Context context, String address) {
        Log.d("TCloudDao", "-------- 查询单条数据 --------");
        // On a miss the result keeps useCompanyId 0 and a null address, which the logs below then
        // print.
        UseCompany2 useCompanyL = new UseCompany2();

        //获取操作本地数据库对象
        SQLiteDatabase db = openOrCopyDatabase(context, "TCloud.db");
        if (db != null) {
            db.beginTransaction();
            Cursor cursor = db.query("use_company",
                    new String[]{"use_company_id", "use_company_address", "latitude", "longitude"},
                    "use_company_address = ?",
                    new String[]{address},
                    null, null, null);
            cursor.moveToFirst();
            // Rows are matched on use_company_address, so repeated addresses leave the last row's
            // id and coordinates in the result.
            while (!cursor.isAfterLast()) {
                useCompanyL.setUseCompanyId(cursor.getLong(cursor.getColumnIndex("use_company_id")));
                useCompanyL.setAddress(cursor.getString(cursor.getColumnIndex("use_company_address")));
                useCompanyL.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
                useCompanyL.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
                cursor.moveToNext();
            }
            cursor.close();
            db.endTransaction();
        }
        Log.d("TCloudDao", "useCompanyL id:" + useCompanyL.getUseCompanyId());
        Log.d("TCloudDao", "useCompanyL address :" + useCompanyL.getAddress());
        Log.d("TCloudDao", "-------- 查询单条数据结束 --------");

        if (db != null) {
            db.close();
        }
        return useCompanyL;
    }

    /**
     * Copies in 1024-byte chunks until read reports end of stream, then flushes and closes both
     * streams, so callers must not use either afterwards. If read or write throws, the closes are
     * skipped and the exception goes to the caller.
     */
    public static void copyStream(InputStream open, OutputStream outputStream) throws IOException {
        byte[] bytes = new byte[1024];
        int len;
        while ((len = open.read(bytes)) > 0) {
            outputStream.write(bytes, 0, len);
        }
        outputStream.flush();
        outputStream.close();
        open.close();
    }

    /**
     * 插入数据库,坐标信息
     */
    public static boolean insertArea(Context context, Area data) {
        Log.d("TCloudDao", "开始插入单条数据");

        // Only a null areaId is rejected, and this happens before any database is opened; the
        // other fields are not checked.
        if (data.getAreaId() == null) {
            return false;
        }
        Log.d("TCloudDao",  "area id -> " + data.getAreaId());
        Log.d("TCloudDao",  "area type() -> " + data.getAreaType());
        Log.d("TCloudDao",  "area name() -> " + data.getAreaName());
        Log.d("TCloudDao",  "area parent() -> " + data.getAreaParent());
        //获取操作本地数据库对象
        SQLiteDatabase db = openOrCopyDatabase(context, "TCloud.db");
        if (db != null) {
            db.beginTransaction();
            // Numbers are bound as strings from String.valueOf: for example, areaType 2 becomes
            // "2" and zoom 12.5f becomes "12.5". How they are stored then depends on the column
            // types in TCloud.db.
            db.execSQL("insert into area(area_id,area_type,area_parent,area_name,latitude,longitude,zoom) values (?,?,?,?,?,?,?);",
                    new String[]{
                            data.getAreaId(),
                            String.valueOf(data.getAreaType()),
                            data.getAreaParent(),
                            data.getAreaName(),
                            String.valueOf(data.getLatitude()),
                            String.valueOf(data.getLongitude()),
                            String.valueOf(data.getZoom())
                    });
            // Without this mark, endTransaction would roll the insert back.
            db.setTransactionSuccessful();
            db.endTransaction();
            // Closed after every write, so the next call reopens the file through
            // openOrCopyDatabase.
            db.close();
            Log.d("TCloudDao", "插入单条数据结束");
            return true;
        } else {
            Log.d("TCloudDao", "插入单条失败");
            return false;
        }
    }

    /**
     * 更新区域坐标
     */
    public static boolean updateAreaCoordinates(Context context, Area data){
        //获取操作本地数据库对象
        SQLiteDatabase db = openOrCopyDatabase(context, "TCloud.db");
        if (db != null) {
            db.beginTransaction();
            // Rows are matched by area_name, not area_id. Every row with that name gets the new
            // latitude, longitude and zoom, and a name with no row changes nothing yet still
            // returns true.
            db.execSQL("update area set latitude =?,longitude =?,zoom=? where area_name=?;",
                    new String[]{
                            String.valueOf(data.getLatitude()),
                            String.valueOf(data.getLongitude()),
                            String.valueOf(data.getZoom()),
                            data.getAreaName()
                    });
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 修改单条公司数据
     */
    public static boolean updateUseCompany(Context context, UseCompany2 useCompany) {
        Log.d("TCloudDao", "开始更新单条公司数据");
        Log.d("TCloudDao", "useCompany address -> " + useCompany.getAddress());
        Log.d("TCloudDao", "useCompany lat -> " + useCompany.getLatitude());
        Log.d("TCloudDao", "useCompany lon -> " + useCompany.getLongitude());
        //获取操作本地数据库对象
        SQLiteDatabase db = openOrCopyDatabase(context, "TCloud.db");
        if (db != null) {
            db.beginTransaction();
            // Only the coordinates change, and rows are matched by address, so useCompanyId is
            // ignored. No match still returns true.
            db.execSQL("update use_company set latitude =?,longitude =? where use_company_address=?;",
                    new String[]{
                            String.valueOf(useCompany.getLatitude()),
                            String.valueOf(useCompany.getLongitude()),
                            useCompany.getAddress()});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            Log.d("TCloudDao", "更新单条公司数据成功");
            return true;
        } else {
            Log.d("TCloudDao", "更新单条公司数据失败");
            return false;
        }
    }

    /**
     * 插入数据库
     */
    public static boolean insertUseCompany(Context context, UseCompany2 useCompany) {
        Log.d("TCloudDao", "开始插入单条公司数据");
        Log.d("TCloudDao", "useCompanyL id -> " + useCompany.getUseCompanyId());
        Log.d("TCloudDao", "useCompanyL address -> " + useCompany.getAddress());

        //获取操作本地数据库对象
        SQLiteDatabase db = openOrCopyDatabase(context, "TCloud.db");
        if (db != null) {
            db.beginTransaction();
            // The long id is bound as its decimal string, so 42 becomes "42". Unlike insertArea,
            // nothing is checked before writing.
            db.execSQL("insert into use_company(use_company_id,use_company_address,latitude,longitude) values (?,?,?,?);",
                    new String[]{
                            String.valueOf(useCompany.getUseCompanyId()),
                            useCompany.getAddress(),
                            String.valueOf(useCompany.getLatitude()),
                            String.valueOf(useCompany.getLongitude())
                    });
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            Log.d("TCloudDao", "插入单条公司数据结束");
            return true;
        } else {
            Log.d("TCloudDao", "插入单条公司数据失败");
            return false;
        }
    }
}
