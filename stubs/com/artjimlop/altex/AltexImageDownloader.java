/*
 * Stand-in for the altex-image-downloader library, which no registry serves. It holds only the
 * member the month pages call and hands the download to the device's DownloadManager.
 */
package com.artjimlop.altex;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class AltexImageDownloader {

    /**
     * Downloads the image into folderName under the public Pictures folder, keeping the file name
     * that ends its URL.
     */
    public static void writeToDisk(Context context, String imageUrl, String folderName) {
        Uri uri = Uri.parse(imageUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                        folderName + "/" + uri.getLastPathSegment());
        DownloadManager downloadManager =
                (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
