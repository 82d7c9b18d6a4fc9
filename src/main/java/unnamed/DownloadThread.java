/*
 * Background thread that downloads the URL held in the task's name to the file path held in its
 * category, and reports through the task's message handler. After each chunk it sends a what-1
 * message carrying the total and downloaded byte counts. A successful final rename sends 2; an
 * unknown length, a failed rename or any exception sends 3. Bytes go to a ".tmp" sibling file
 * first and are renamed into place only after the stream ends, so a partial download never sits
 * under the target name.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadThread extends Thread {
    public final BackgroundWorker task;

    public DownloadThread(BackgroundWorker task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // When external storage isn't mounted, nothing is downloaded and no message is sent at
            // all.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                URL url = new URL(BackgroundWorker.getName(task));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(30 * 1000);

                long contentLength = conn.getContentLength();

                // A content length of -1 (unknown) or 0 is reported as failure, because progress
                // messages need a known total.
                if (contentLength <= 0) {
                    Message msg = new Message();
                    msg.what = 3;
                    BackgroundWorker.getStore(task).sendMessage(msg);

                    return;
                }

                long downloadSize = 0;

                InputStream inputStream = conn.getInputStream();

                // The category must contain a slash. For "/sdcard/a/b.apk" the directory is
                // "/sdcard/a" and the file name is "b.apk"; without a slash, substring(0, -1)
                // throws and the catch reports failure.
                int slashIndex = BackgroundWorker.getCategory(task).lastIndexOf("/");
                String dirPath = BackgroundWorker.getCategory(task).substring(0, slashIndex) ;
                String fileName = BackgroundWorker.getCategory(task).substring(slashIndex + 1);

                File dir = new File(dirPath);

                dir.mkdirs();

                File tempFile = new File(dir, fileName + ".tmp");
                // Removes any temp file left from a previous run before writing the new one.
                tempFile.delete();

                FileOutputStream outputStream = new FileOutputStream(tempFile);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);

                byte[] buf = new byte[4096];
                int count;

                while ((count = bufferedInputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, count);
                    downloadSize += count;

                    Bundle data = new Bundle();
                    data.putLong("totalSize", contentLength);
                    data.putLong("downloadSize", downloadSize);

                    Message msg = new Message();
                    msg.setData(data);
                    msg.what = 1;

                    // One message is sent for every read of up to 4096 bytes, so a large file
                    // produces many progress messages.
                    BackgroundWorker.getStore(task).sendMessage(msg);
                }

                outputStream.close();
                bufferedInputStream.close();
                inputStream.close();

                File targetFile = new File(dir, fileName);

                // Any existing target file is deleted first, because renameTo may fail when the
                // destination already exists.
                if (targetFile.exists()) {
                    targetFile.delete();
                }

                if (tempFile.renameTo(targetFile)) {
                    Message msg = new Message();
                    msg.what = 2;
                    BackgroundWorker.getStore(task).sendMessage(msg);
                } else {
                    Message msg = new Message();
                    msg.what = 3;
                    BackgroundWorker.getStore(task).sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            Message msg = new Message();
            msg.what = 3;
            BackgroundWorker.getStore(task).sendMessage(msg);
        }
    }
}
