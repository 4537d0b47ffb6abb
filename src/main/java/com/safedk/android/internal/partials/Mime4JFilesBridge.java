package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class Mime4JFilesBridge {

    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        Logger.d("Mime4JFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/Mime4JFilesBridge;->fileOutputStreamCtor(Ljava/io/File;)Ljava/io/FileOutputStream;");
        FileOutputStream fos = new FileOutputStream(file);
        return CreativeInfoManager.a("org.apache.james.mime4j", file.getPath(), fos);
    }
}
