/*
 * Manages the local SQLite database "TCloud.db" with area and use_company tables through a lazily
 * built shared helper. Creating a helper opens a writable connection, which runs onCreate or
 * onUpgrade as needed, then creates both tables if missing in one transaction and closes the
 * connection. onCreate makes only the area table, so use_company comes from the constructor.
 * onUpgrade, for target version 2, renames both tables, recreates them, copies the rows back and
 * drops the renamed copies.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 本地数据库(区域、公司)
 */
public class TCloudDbHelper extends SQLiteOpenHelper {

    /**
     * Holds the helper built by getInstance; public and non-final, so other code can read or
     * replace it directly.
     */
    public static TCloudDbHelper instance;

    public TCloudDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening here creates the file if needed and runs onCreate or onUpgrade before the table
        // statements below execute.
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        db.execSQL("create table if not exists area (id INTEGER primary key autoincrement,area_id TEXT NOT NULL UNIQUE,area_type INTEGER," +
                "area_parent TEXT,area_name TEXT,latitude REAL,longitude REAL,zoom REAL)");
        db.execSQL("create table if not exists use_company (id INTEGER primary key autoincrement,use_company_id INTEGER NOT NULL UNIQUE," +
                "use_company_address TEXT,latitude REAL,longitude REAL)");
        db.setTransactionSuccessful();
        db.endTransaction();
        // Closes the connection opened above; later getWritableDatabase or getReadableDatabase
        // calls open a new one.
        db.close();
    }

    /**
     * Builds the helper on first use with name "TCloud.db", no cursor factory and version 1.
     */
    public static TCloudDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TCloudDbHelper.class) {
                instance = new TCloudDbHelper(context, "TCloud.db", null, 1);
            }
        }
        return instance;
    }

    public boolean deleteDatabase(Context context) {
        // Deletes the database file through the Context; the cached instance is left as it is.
        return context.deleteDatabase("TCloud.db");
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists area (id INTEGER primary key autoincrement,area_id TEXT NOT NULL UNIQUE,area_type INTEGER," +
                "area_parent TEXT,area_name TEXT,latitude REAL,longitude REAL,zoom REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        Log.d("TCloudDBHelper","onUpgrade: <=======");
        Log.d("TCloudDBHelper","onCreate: new----->");

        // Only a target version of 2 changes the schema; any other version leaves the tables as
        // they are.
        if(newVersion==2){
            sqLiteDatabase.execSQL("alter table area rename to _temp_area");
            sqLiteDatabase.execSQL("alter table use_company rename to _temp_use_company");
            sqLiteDatabase.execSQL("create table if not exists area (id INTEGER primary key autoincrement,area_id TEXT NOT NULL UNIQUE,area_type INTEGER," +
                    "area_parent TEXT,area_name TEXT,latitude REAL,longitude REAL,zoom REAL)");
            sqLiteDatabase.execSQL("create table if not exists use_company (id INTEGER primary key autoincrement,use_company_id INTEGER NOT NULL UNIQUE," +
                    "use_company_address TEXT,latitude REAL,longitude REAL)");
            sqLiteDatabase.execSQL("insert into area select *,'' from _temp_area");
            sqLiteDatabase.execSQL("insert into use_company select *,'' from _temp_use_company");
            sqLiteDatabase.execSQL("drop table _temp_area");
            sqLiteDatabase.execSQL("drop table _temp_use_company");
        }
    }
}
