/*
 * Opens a FileOutputStream for the given file and returns whatever CreativeInfoManager.a yields
 * when given a fixed package-name string, the file's path and that stream, logging the call first.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CriteoFilesBridge {

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("CriteoFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/CriteoFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        FileOutputStream fos = new FileOutputStream(file);
        return CreativeInfoManager.a("com.criteo", file.getPath(), fos);
    }
}
