// Stand-in for the AigeStudio downloader's listener (IDListener; not served): callbacks of one download.
package download.lib.core.listener;

import java.io.File;

public interface DownloadListener {
    void onPrepare();

    void onStart(String fileName, String realUrl, int fileLength);

    void onProgress(int progress);

    void onStop(int progress);

    void onFinish(File file);

    void onError(int status, String error);
}
