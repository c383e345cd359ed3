/*
 * Writes a string to a file on a worker thread and reports the outcome in a Toast. On Android 6.0
 * and later, a missing storage-write permission is first requested from the user; that call writes
 * nothing and shows no toast, so the caller must call save2File again once permission is granted.
 */
package com.library.fileutils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Scanner;

/**
 * 文件操作工具类
 *
 */
public class FileUtils {

    /**
     * The path is built by plain concatenation, so dir needs a trailing separator: "/sdcard/logs/"
     * plus "a.txt" gives "/sdcard/logs/a.txt", while "/sdcard/logs" gives "/sdcard/logsa.txt".
     */
    public static void save2File(final Activity activity, final String dir, final String fileName, final String content){
        if (checkPermission(activity)) {
            new AsyncTask<String, Void, String>(){

                @Override
                protected String doInBackground(String... strings) {
                    // Arguments arrive in the order passed to executeOnExecutor below: dir,
                    // fileName, content.
                    String dir = strings[0];
                    final String fileName = strings[1];
                    String content = strings[2];

                    File dirFile = new File(dir);
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    File file = new File(dir + fileName);
                    Log.i("FileUtils", "FileUtils doInBackground: "+file.getAbsolutePath());
                    // Also creates folders named inside fileName itself, e.g. "sub/a.txt".
                    file.getParentFile().mkdirs();
                    // Removing an existing file means the content replaces it rather than being
                    // appended.
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        if (!file.exists()) {
                            file.createNewFile();
                        }
                        // try-with-resources closes the stream even when write fails; getBytes
                        // uses the platform default charset.
                        try (FileOutputStream stream = new FileOutputStream(file)) {
                            stream.write(content.getBytes());
                        }
                        // "ok" is the success marker checked in onPostExecute; on any exception
                        // its message is returned, so a null message yields the toast "保存失败:
                        // null".
                        return "ok";
                    } catch (Exception e) {
                        return e.getMessage();
                    }

                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    if ("ok".equals(s)) {
                        Toast.makeText(activity, "保存成功: " + fileName, Toast.LENGTH_SHORT).show();

                        try {
                            // Reopens the saved file and closes it at once; a
                            // FileNotFoundException here is only printed.
                            new Scanner(new File(dir + fileName)).close();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(activity, "保存失败: " + s, Toast.LENGTH_SHORT).show();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dir, fileName, content);
        }
    }

    /**
     * Below API 23 storage permission is granted at install, so it returns true. Otherwise it
     * returns true only if already granted. If not, it starts a request with request code 1 and
     * returns false; the user's answer arrives later in the activity's onRequestPermissionsResult.
     */
    public static boolean checkPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
            return true;
        } else {
            return true;
        }
    }

}
