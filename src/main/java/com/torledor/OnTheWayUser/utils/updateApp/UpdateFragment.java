/*
 * Shows an update dialog and downloads the new APK. showFragment puts every setting into the
 * fragment's arguments and shows the dialog under TAG, unless one is already attached.
 * onCreateView reads the arguments back to fill in the texts and to decide whether the dialog can
 * be dismissed. The update button calls download, which queues a DownloadManager request into the
 * app's external files directory. It also registers a receiver on the application context that
 * opens the installer for that download id. If the request cannot be built or queued, the URL is
 * handed to an ACTION_VIEW activity instead.
 */
package com.torledor.OnTheWayUser.utils.updateApp;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.torledor.OnTheWayUser.R;

import timber.log.Timber;

/**
 * 版本更新弹窗：显示新版本号和更新内容，“立即更新”用系统 DownloadManager 下载安装包（通知栏显示进度），
 * 下载完成后打开安装界面。强制更新时不能取消。
 */
public class UpdateFragment extends DialogFragment {

    /**
     * The same tag is the fragment-manager tag and the key for the duplicate check in
     * showFragment.
     */
    private static final String TAG = "UpdateFragment";

    /**
     * @param isForce     是否强制更新
     * @param version     新版本号
     * @param url         安装包下载地址
     * @param fileName    安装包文件名（不含 .apk）
     * @param content     更新内容
     * @param packageName 本应用包名，用于显示当前版本
     * @param downloadDir 安装包存放目录（应用外部文件目录下），null 为 Download
     */
    public static void showFragment(FragmentActivity activity, boolean isForce, String version, String url,
                                    String fileName, String content, String packageName, String downloadDir) {
        // A second call while a dialog with this tag is attached returns early, so repeated update
        // checks do not stack dialogs.
        if (activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        // The values go into arguments rather than fields so they survive the system recreating
        // the fragment.
        Bundle args = new Bundle();
        args.putBoolean("isForce", isForce);
        args.putString("version", version);
        args.putString("url", url);
        args.putString("fileName", fileName);
        args.putString("content", content);
        args.putString("packageName", packageName);
        args.putString("downloadDir", downloadDir);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Held as a field so download can relabel the button after a forced-update download has
     * started.
     */
    private TextView btnUpdate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        Bundle args = getArguments();
        boolean isForce = args.getBoolean("isForce");
        // A non-cancelable dialog ignores back presses and outside taps. download later reads
        // isCancelable() to decide whether to dismiss the dialog or keep it open.
        setCancelable(!isForce);

        // Returns an empty string when the package name is missing or unknown; the current-version
        // suffix is then left off.
        String current = currentVersion(args.getString("packageName"));
        ((TextView) view.findViewById(R.id.txt_version)).setText("新版本：" + args.getString("version")
                + (TextUtils.isEmpty(current) ? "" : "（当前版本：" + current + "）"));
        ((TextView) view.findViewById(R.id.txt_content)).setText(args.getString("content"));

        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        // Hidden for forced updates, so no button can dismiss the dialog.
        btnCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnUpdate = view.findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Replaces the default dialog window background with transparency, so only what the
            // inflated layout draws is visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Returns the installed versionName of the given package, or "" when the name is empty or the
     * package is not found.
     */
    private String currentVersion(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        try {
            return requireContext().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private void download() {
        Bundle args = getArguments();
        // The application context lets toasts, the system service and the receiver outlive this
        // dialog, which may be dismissed before the download finishes.
        Context appContext = requireContext().getApplicationContext();
        String url = args.getString("url");
        // An empty URL stops here with a toast, and the dialog stays open.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(appContext, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        String dir = args.getString("downloadDir");
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(args.getString("fileName"));
            request.setDescription("正在下载新版本");
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saves the file as fileName plus ".apk" under the given subdirectory of the app's
            // external files directory, or under Download when no directory is given. For example,
            // fileName "app_v2" with a null dir gives Download/app_v2.apk.
            request.setDestinationInExternalFilesDir(appContext,
                    TextUtils.isEmpty(dir) ? Environment.DIRECTORY_DOWNLOADS : dir, args.getString("fileName") + ".apk");
            DownloadManager manager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
            // The receiver compares completion broadcasts against this id, so other downloads
            // finishing are ignored.
            long downloadId = manager.enqueue(request);
            registerInstallReceiver(appContext, manager, downloadId);
            Toast.makeText(appContext, "开始下载，可在通知栏查看进度", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // 无法用 DownloadManager 时交给浏览器下载
            Timber.e(e, "DownloadManager 下载失败");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception ex) {
                Toast.makeText(appContext, "无法下载新版本", Toast.LENGTH_SHORT).show();
                // When the browser fallback also fails, the method returns before touching the
                // dialog, so the user can tap update again.
                return;
            }
        }
        // Cancelability doubles as the forced-update flag set in onCreateView. A cancelable dialog
        // closes here on either download path.
        if (isCancelable()) {
            dismiss();
        } else {
            // 强制更新：弹窗留着，等待安装；按钮保持可用，下载失败或退出安装时可重试
            btnUpdate.setText("下载中…点击可重新下载");
        }
    }

    /**
     * 下载完成后打开安装界面
     */
    private static void registerInstallReceiver(final Context appContext, final DownloadManager manager, final long downloadId) {
        // Waits for the completion broadcast of this one download, then opens the system installer
        // on the downloaded file.
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast for any other download id is ignored, and the receiver stays
                // registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // The receiver is unregistered before anything else, so it runs only once for this
                // id, even if the file lookup or the install launch below fails.
                appContext.unregisterReceiver(this);
                // A null Uri means the download produced no file, so only a toast is shown.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    Toast.makeText(appContext, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, "application/vnd.android.package-archive");
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an Activity. The read grant lets the installer open the content Uri.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    appContext.startActivity(install);
                } catch (Exception e) {
                    Toast.makeText(appContext, "下载完成，请在通知栏点击安装", Toast.LENGTH_SHORT).show();
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Context.RECEIVER_EXPORTED exists only from API 33, so older versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }
}
