/*
 * Holds an application context and provides a static helper that copies a file's bytes into an
 * output stream in 1024-byte chunks. The helper closes the stream when the copy ends, whether it
 * completes or throws.
 */
package io.files;

import android.app.Application;
import android.content.Context;

import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class AppFileUtils {
	public final Context context;

	public AppFileUtils(Application context) {
		this.context = context;
	}

	/**
	 * Copies the file into the stream, then closes the stream.
	 */
	public static void copyFileToStream(OutputStream stream, File file) throws IOException {
		FileInputStream input = new FileInputStream(file);
		try {
			byte[] buf = new byte[1024];
			int len;
			// The loop stops when read returns -1 at end of file.
			while ((len = input.read(buf)) > 0) {
				stream.write(buf, 0, len);
			}
		} catch (Throwable e) {
			try {
				throw e;
			} finally {
				CloseableKt.closeFinally(stream, e);
			}
		}
		CloseableKt.closeFinally(stream, null);
		input.close();
	}
}
