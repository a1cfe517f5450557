/*
 * Downloads an APK with the system DownloadManager into the app's external Downloads folder while
 * a progress dialog shows. A receiver on the application context waits for this download's
 * completion broadcast, dismisses the dialog and opens the installer on the file, or shows a
 * failure toast when no file URI is available. Cancelling the dialog unregisters the receiver and
 * removes the download.
 */
package com.obrato.laoqiaotou.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

/**
 * 新版本下载：系统下载器下载安装包，下载期间显示对话框，完成后打开安装界面。
 */
public class NewUpdateAppManager {
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    public static void showDownloadDialog(final Activity activity, String url, String title, String appName, String version) {
        // The receiver and the install start use the application context, so they do not depend on
        // the Activity that shows the dialog.
        final Context appContext = activity.getApplicationContext();
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(appName + version);
        request.setMimeType(APK_TYPE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(appContext, Environment.DIRECTORY_DOWNLOADS, appName + version + ".apk");
        final long downloadId = downloadManager.enqueue(request);

        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage("正在下载" + appName + version + "，请稍候...");

        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast arrives for every finished download on the device, so any other id
                // is ignored; -1 is the fallback when the extra is missing.
                if (downloadId != intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)) {
                    return;
                }
                // Unregistering on the first match keeps the receiver from running again.
                appContext.unregisterReceiver(this);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // A null URI means the download did not succeed.
                Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
                if (apkUri == null) {
                    Toast.makeText(appContext, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apkUri, APK_TYPE);
                // NEW_TASK is needed because the installer starts from the application context;
                // the read grant lets it open the content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                appContext.startActivity(install);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From Android 13 a receiver registered at runtime must declare whether it is exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }

        // Cancelling the dialog also cancels the download.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                appContext.unregisterReceiver(receiver);
                downloadManager.remove(downloadId);
            }
        });
        dialog.show();
    }
}
