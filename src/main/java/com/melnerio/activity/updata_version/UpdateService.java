/*
 * Downloads an APK through the system DownloadManager and opens the package installer once the
 * file is on disk. onStartCommand reads a URL and a title from the start intent, and startDownload
 * enqueues the request and keeps its id in downloadID. A receiver registered in onCreate handles
 * two broadcasts. A notification click re-queries that id and shows a toast while the download
 * runs; a completion looks up the saved file and calls installApk. The isDownLoading flag is
 * shared by these paths; queryStatus is the only place that sets it true, and it decides whether
 * onStartCommand starts a new download.
 */
package com.melnerio.activity.updata_version;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.melnerio.util.Utils;

import java.io.File;

public class UpdateService extends Service {

    private String TAG = "UpdateService";
    /**
     * Gates new downloads in onStartCommand and the progress toast on notification click. It stays
     * false right after enqueue and becomes true only when a later queryStatus call sees
     * STATUS_RUNNING; every other status and the completion broadcast set it false.
     */
    private boolean isDownLoading;
    private DownloadManager downloadManager;
    /**
     * -1 means nothing has been enqueued by this instance; each enqueue overwrites it, so only the
     * most recent download is queried later.
     */
    private long downloadID = -1;
    /**
     * Controls only the print helpers; direct Log calls log regardless of it.
     */
    private boolean isDebugMode = true;
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate()");
        mContext = this;
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Registered here, before any download can be enqueued, so the completion broadcast for a
        // download started by onStartCommand is already being listened for.
        initBroadcastReciever();
    }

    @SuppressLint("InlinedApi")
    private void initBroadcastReciever() {
        BroadcastReceiver receiver = new BroadcastReceiver() {

            @Override
            @SuppressLint("NewApi")
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Logs each extra key under the tag test before the action is handled.
                printBundle(intent);

                // 如果正在下载 提示正在下载
                if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                    Log.i(TAG, "ACTION_NOTIFICATION_CLICKED");
                    // Uses the stored downloadID, not an id from the click intent, to refresh
                    // isDownLoading before deciding whether to toast.
                    queryStatus(downloadID);
                    if (isDownLoading)
                        Utils.showToast(mContext, "正在下载...");

                }

                // 如果下载完毕，才安装
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    Log.i(TAG, "ACTION_DOWNLOAD_COMPLETE");
                    isDownLoading = false;
                    // Looks the file up by the id carried in the broadcast, with -1 when absent;
                    // this id is not compared with downloadID.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    String savePath = querySavePath(downloadId);
                    if (!TextUtils.isEmpty(savePath)) {
                        Uri path = Uri.parse(savePath);
                        print(TAG, "uri.getPath(): " + path.getPath());
                        File file = new File(path.getPath());
                        print(TAG, "file.exists(): " + file.exists());
                        if (file.exists())
                            installApk(path);
                    }
                }
            }

        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, filter);
    }

    @SuppressLint("NewApi")
    private String querySavePath(long id) {
        Query query = new Query();
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor.getCount() == 0)
            return null;

        cursor.moveToFirst();

        String savePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
        print(TAG, "savePath: " + savePath);
        cursor.close();

        return savePath;
    }

    /**
     * ACTION_VIEW with the APK MIME type hands the file to the system installer;
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service rather than
     * an Activity.
     */
    private void installApk(Uri path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(path, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void print(String TAG, String msg) {
        print(TAG, msg, 2);
    }

    private void print(String TAG, String msg, int type) {
        // Levels 0 to 4 map to verbose, debug, info, warn and error; any other value, or
        // isDebugMode false, logs nothing.
        if (isDebugMode)
            switch (type) {
                case 0:
                    Log.v(TAG, msg);
                    break;
                case 1:
                    Log.d(TAG, msg);
                    break;
                case 2:
                    Log.i(TAG, msg);
                    break;
                case 3:
                    Log.w(TAG, msg);
                    break;
                case 4:
                    Log.e(TAG, msg);
                    break;

                default:
                    break;
            }
    }

    private void printBundle(Intent intent) {
        Bundle bundle = intent.getExtras();
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append("\n" + "key:" + key);
        }
        Log.d("test", sb.toString());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand()");
        // 有已下载ID 就查询其状态
        if (downloadID != -1) {
            queryStatus(downloadID);
        }

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Expects the extras DownloadURL and apkName; a missing or empty URL enqueues
                // nothing, while apkName may be null and only becomes the notification title.
                String url = bundle.getString("DownloadURL");
                String APKNAME = bundle.getString("apkName");
                if (!TextUtils.isEmpty(url)) {
                    if (isDownLoading) {
                        Utils.showToast(mContext, "正在下载，请稍后...");
                    } else {
                        startDownload(url, APKNAME);
                        Utils.showToast(mContext, "开始下载！");
                    }
                }
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind()");
        // Returning null means binding yields no interface; the service works only through
        // onStartCommand.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind()");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
    }

    @SuppressLint("NewApi")
    private void startDownload(String url, String apkName) {
        Uri resource = Uri.parse(url);
        Request request = new Request(resource);
        request.setAllowedNetworkTypes(Request.NETWORK_MOBILE | Request.NETWORK_WIFI);
        String name = url.substring(url.lastIndexOf(File.separator) + 1);

        // Creates the public Downloads directory when missing, before the request points its
        // destination there.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        request.setTitle(apkName);
        request.setDescription("正在更新，请稍后");
        // Before API 11 the running notification uses the older setter; newer devices use
        // VISIBILITY_VISIBLE to show it while the download is in progress.
        if (Build.VERSION.SDK_INT < 11) {
            request.setShowRunningNotification(true);
        } else {
            request.setNotificationVisibility(Request.VISIBILITY_VISIBLE);
        }
        request.setVisibleInDownloadsUi(true);

        // The returned id is what every later status query and the notification-click handler look
        // up.
        downloadID = downloadManager.enqueue(request);

        Log.d(TAG, "id: " + downloadID);
    }

    @SuppressLint("NewApi")
    private void queryStatus(long downloadID) {
        String TAG = "queryStatus";
        Log.d(TAG, "-----------------queryStatus()--------------------");
        Query query = new Query();
        query.setFilterById(downloadID);
        Cursor cursor = downloadManager.query(query);
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        int sateusNum = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        switch (sateusNum) {
            case DownloadManager.STATUS_FAILED:
                isDownLoading = false;
                Log.e(TAG, "STATUS_FAILED");
                queryFail(downloadID);
                break;
            case DownloadManager.STATUS_PAUSED:
                isDownLoading = false;
                Log.w(TAG, "STATUS_PAUSED");
                queryPause(downloadID);
                break;
            case DownloadManager.STATUS_PENDING:
                isDownLoading = false;
                Log.d(TAG, "STATUS_PENDING");
                break;
            case DownloadManager.STATUS_RUNNING:
                isDownLoading = true;
                Log.d(TAG, "STATUS_RUNNING");
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                isDownLoading = false;
                Log.i(TAG, "STATUS_SUCCESSFUL");
                break;
        }
        cursor.close();
    }

    @SuppressLint("NewApi")
    private void queryPause(long downloadID) {
        String TAG = "Pause";
        Log.d(TAG, "-----------------queryPause()--------------------");
        Query query = new Query();
        // Filters by paused status rather than by id, and logs the reason from the first row the
        // manager returns.
        query.setFilterByStatus(DownloadManager.STATUS_PAUSED);
        Cursor cursor = downloadManager.query(query);
        cursor.moveToFirst();
        int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        switch (reason) {
            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                Log.w(TAG, "PAUSED_QUEUED_FOR_WIFI");
                break;
            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                Log.w(TAG, "PAUSED_WAITING_FOR_NETWORK");
                break;
            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                Log.w(TAG, "PAUSED_WAITING_TO_RETRY");
                break;
            case DownloadManager.PAUSED_UNKNOWN:
                Log.w(TAG, "PAUSED_UNKNOWN");
                break;
        }
        cursor.close();

    }

    @SuppressLint("NewApi")
    private void queryFail(long downloadID) {
        String TAG = "Fail";
        Log.d(TAG, "-----------------queryFail()--------------------");
        Query query = new Query();
        query.setFilterByStatus(DownloadManager.STATUS_FAILED);
        Cursor cursor = downloadManager.query(query);
        cursor.moveToFirst();
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        switch (status) {
            case DownloadManager.ERROR_FILE_ERROR:
                Log.e(TAG, "ERROR_FILE_ERROR");
                break;
            case DownloadManager.ERROR_CANNOT_RESUME:
                Log.e(TAG, "ERROR_CANNOT_RESUME");
                break;
            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                Log.e(TAG, "ERROR_DEVICE_NOT_FOUND");
                break;
            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                Log.e(TAG, "ERROR_FILE_ALREADY_EXISTS");
                break;
            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                Log.e(TAG, "ERROR_HTTP_DATA_ERROR");
                break;
            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                Log.e(TAG, "ERROR_INSUFFICIENT_SPACE");
                break;
            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                Log.e(TAG, "ERROR_TOO_MANY_REDIRECTS");
                break;
            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                Log.e(TAG, "ERROR_UNHANDLED_HTTP_CODE");
                break;
            case DownloadManager.ERROR_UNKNOWN:
                Log.e(TAG, "ERROR_UNKNOWN");
                break;
        }
        cursor.close();
    }
}
