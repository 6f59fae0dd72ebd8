/*
 * Builds the app's file paths under a TCloud folder on external storage and in the cache
 * directory, creates that folder tree, deletes files and folders recursively, and copies a bundled
 * database from assets. Every directory getter builds on getRootDir and ends with a separator.
 * That lets createAppDirs create them one level at a time and lets callers append file names
 * directly.
 */
package app.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.log.EventLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageUtil {

    /**
     * Both roots are built from the same external storage path, so getRootDir returns the same
     * TCloud path whichever branch runs.
     */
    public final static String storageRoot = Environment.getExternalStorageDirectory().getPath() + File.separator;
    public static final String externalRoot = Environment.getExternalStorageDirectory().getPath() + File.separator;

    /**
     * 储存头像的路径
     **/
    public static String getHeadImgPath(Context context) {
        return context.getCacheDir() + File.separator + "headImg.jpg";
    }

    public static void createAppDirs() {
        // createDir uses mkdir, which makes only one level, so the root must come first and each
        // "0" subfolder must follow its parent; if a parent is missing, that mkdir just returns
        // false.
        createDir(getRootDir());
        createDir(getMaintenanceImgDir());
        createDir(getYearTestImgDir());
        createDir(getFaultImgDir());
        createDir(getFaultVideoDir());
        createDir(getFaultDir());
        createDir(getPublishImgDir());
        createDir(getPublishVideoDir());
        createDir(getPictureDir());
        createDir(getVideoDir());
        createDir(getFaultImgDir() + "0" + File.separator);
        createDir(getPictureDir() + "0" + File.separator);
    }

    public static String getPictureDir() {
        return getRootDir() + "multifunctionCallPicture" + File.separator;
    }

    public static String getVideoDir() {
        return getRootDir() + "multifunctionCallVideo" + File.separator;
    }

    public static String getRootDir() {
        if (isSdCardMounted()) {
            return externalRoot + "TCloud" + File.separator;
        } else {
            return storageRoot + "TCloud" + File.separator;
        }
    }

    public static String getFaultDir() {
        return getRootDir() + "fault" + File.separator;
    }

    public static String getFaultImgDir() {
        return getRootDir() + "faultImg" + File.separator;
    }

    public static String getFaultVideoDir() {
        return getRootDir() + "faultVideo" + File.separator;
    }

    /**
     * 保养任务图片保存的位置
     **/
    public static String getMaintenanceImgDir() {
        return getRootDir() + "maintenanceTaskImg" + File.separator;
    }

    /**
     * 年检图片保存的位置
     **/
    public static String getYearTestImgDir() {
        return getRootDir() + "yearTestImg" + File.separator;
    }

    /**
     * 发布的图片文件夹
     **/
    public static String getPublishImgDir() {
        return getRootDir() + "publishImg" + File.separator;
    }

    /**
     * 发布的视频文件夹
     **/
    public static String getPublishVideoDir() {
        return getRootDir() + "publishVideo" + File.separator;
    }

    /**
     * 判断USB is mount
     *
     * @return true 为 mount
     */
    public static boolean isSdCardMounted() {
        // True only for MEDIA_MOUNTED; read-only media counts as not mounted.
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
 }

    /**
     * 删除文件夹
     *
     * @param folderPath 文件夹完整绝对路径
     */
    public static void deleteFolder(String folderPath) {
        // The contents are removed first because File.delete fails on a non-empty directory;
        // exceptions are printed, not thrown.
        try {
            // 删除完里面所有内容
            deleteFolderContents(folderPath);
            String filePath = folderPath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            // 删除空文件夹
            myFilePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // Only regular files are deleted; a directory or a missing path is left alone.
        if (file.isFile()) {
            Log.d("FileUtil", file.getPath());
            boolean delete = file.delete();
            Log.d("FileUtil", "delete:" + delete);
        }
    }

    /**
     * 创建文件夹
     *
     * @param path 文件夹完整绝对路径
     * @return 是否创建成功
     */
    public static boolean createDir(String path) {
        File file = new File(path);
        boolean fileB = false;
        // Returns false both when the path already exists and when mkdir fails, so false does not
        // mean the directory is missing.
        if (!file.exists()) {
            fileB = file.mkdir();
        }
        return fileB;
    }


    /**
     * 判斷檔案是否存在
     *
     * @param path 檔案路徑
     * @return 是否存在
     */
    public static boolean fileExists(String path) {
        File _file = new File(path);
        return _file.exists();
    }

    /***************************数据库相关***********************************/

    /**
     * 从assets中复制数据库文件TCloud.db到应用的databases目录
     */
    public static void copyDatabase(Context context) {


        try {
            // AssetManager.list returns the child names under that asset path, and the copy runs
            // only when the listing is empty.
            String[] fileNames = context.getAssets().list("city.json");
            if (fileNames.length == 0) {
                InputStream myInput = context.getAssets().open("TCloud.db");
                byte[] buffer = new byte[1024];
                int length;
                // The target is dataDir/databases/TCloud.db, and an existing file is never
                // overwritten; if the databases folder is absent, createNewFile throws and the
                // exception is printed.
                File file = new File(context.getApplicationInfo().dataDir + File.separator + "databases" + File.separator + "TCloud.db");
                if (!file.exists()) {
                    boolean b = file.createNewFile();
                    Log.d("Utils", "newFile:" + b);
                    OutputStream myOutput = new FileOutputStream(file);
                    // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                    // asset.
                    while ((length = myInput.read(buffer)) != -1) {
                        myOutput.write(buffer, 0, length);
                    }
                    myOutput.flush();
                    myOutput.close();
                    myInput.close();
                } else {
                    Log.d("Utils", "文件已存在");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static String getCodeImgPath(Context context) {
        return context.getCacheDir() + File.separator + "CODE.jpg";
    }

    /**
     * 删除文件(夹)下所有内容
     *
     * @param path 原始内容
     * @return 是否删除了子文件夹
     */
    public static boolean deleteFolderContents(String path) {

        EventLog.logInfo("FileUtil", "path -> " + path);
        boolean results = false;
        File file = new File(path);
        // A missing path or a plain file returns false without deleting anything.
        if (!file.exists()) return results;
        if (!file.isDirectory()) return results; //判断所需删除的文件是否存在

        String[] tempList = file.list(); //取得当前目录下所有文件和文件夹
        File temp_file;
        for (int i = 0; i < tempList.length; i++) {
            // A separator is inserted only when the path lacks a trailing one, so "a/b" with child
            // "c" and "a/b/" with child "c" both give "a/b/c".
            if (path.endsWith(File.separator)) {
                temp_file = new File(path + tempList[i]);
            } else {
                temp_file = new File(path + File.separator + tempList[i]);
            }
            if (temp_file.isFile()) {
                temp_file.delete();
            }
            if (temp_file.isDirectory()) {
                // Each subfolder is emptied recursively and then removed by deleteFolder, whose
                // own call to deleteFolderContents finds the folder already empty; removing any
                // subfolder makes the result true.
                deleteFolderContents(path + "/" + tempList[i]);
                deleteFolder(path + "/" + tempList[i]);
                results = true;
            }
        }
        return results;
    }
}
