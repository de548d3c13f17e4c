/*
 * Downloads an install package on a new background thread, writes it to smartlife.apk in the
 * external cache directory, then starts the system installer. A listener that updates views must
 * switch to the main thread itself. interceptFlag is volatile so a cancel set from another thread
 * is seen by the read loop before its next chunk, and the failure toast is posted to the main
 * looper because a toast needs a looper thread.
 */
package com.unicom.smartlife.provider.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.unicom.smartlife.utils.Logger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包：进度（0到100，在下载线程上）报给setProgressListener设置的监听，下载完成后打开安装，失败时提示；
 * setInterceptFlag(true)中止下载
 */
public class UpdateVersionManager {

	public interface UpdateVersionInterface {
		void sendProgress(int progress);
	}

	private Context context;
	private UpdateVersionInterface progressListener;
	private volatile boolean interceptFlag;

	public UpdateVersionManager(Context context) {
		this.context = context;
	}

	public void setProgressListener(UpdateVersionInterface progressListener) {
		this.progressListener = progressListener;
	}

	public void setInterceptFlag(boolean interceptFlag) {
		this.interceptFlag = interceptFlag;
	}

	public void downloadApk(final String url) {
		// Reset before the thread starts so an earlier cancel does not stop this download at once;
		// a cancel set before this line is lost.
		interceptFlag = false;
		new Thread() {
			@Override
			public void run() {
				File apk = new File(context.getExternalCacheDir(), "smartlife.apk");
				HttpURLConnection conn = null;
				InputStream in = null;
				FileOutputStream out = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					// -1 when the server sends no length; the progress formula below then reports
					// 0 throughout.
					int length = conn.getContentLength();
					in = conn.getInputStream();
					out = new FileOutputStream(apk);
					byte[] buf = new byte[4096];
					int count = 0, lastProgress = -1;
					// read returns -1 at end of stream; the cancel check comes first, so a
					// cancelled loop exits without reading further.
					for (int n; !interceptFlag && (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
						count += n;
						// Long arithmetic keeps count * 100 from overflowing an int; for example
						// 1,500,000 of 3,000,000 bytes gives 50.
						int progress = length > 0 ? (int) (count * 100L / length) : 0;
						// Only changed values are reported, and progress only rises, so a known
						// length yields at most 101 calls rather than one per 4 KB chunk.
						if (progress != lastProgress && progressListener != null) {
							progressListener.sendProgress(progress);
						}
						lastProgress = progress;
					}
					out.close();
					in.close();
					// A cancelled download ends here without starting the installer.
					if (!interceptFlag) {
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						// Starting an activity from a context that may not be an Activity requires
						// a new task.
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(install);
					}
				} catch (Exception e) {
					Logger.e("UpdateVersionManager", "download failed: " + url, e);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "下载失败，请重试", Toast.LENGTH_SHORT).show();
						}
					});
				} finally {
					// Closing again after the explicit closes above is harmless; these cover the
					// paths where an exception skipped them.
					closeQuietly(out);
					closeQuietly(in);
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * Ignores close errors so cleanup in finally cannot replace the original exception or skip the
	 * disconnect.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
