/*
 * Coroutine body that moves a finished file into the shared media store and returns a path
 * describing where it landed. The last "/" segment of the path is the file name and decides the
 * kind: an mp4 extension, case-insensitively, goes to the video collection under Movies, anything
 * else to the image collection under Pictures as image/jpg. On API 29 and later it writes through
 * a MediaStore row that stays pending until the copy ends; on older versions it copies into a
 * folder named after the app at the external storage root and registers the file by its absolute
 * path. Either way the source file is deleted afterwards.
 */
package app.remove.erase;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import ixvelio.app.remove.R;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import io.files.AppFileUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class SaveMediaContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaSaveDependencies this$0;
    public final String $filePath;

    public SaveMediaContinuation(MediaSaveDependencies mediaSaveDependencies, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = mediaSaveDependencies;
        this.$filePath = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveMediaContinuation(this.this$0, this.$filePath, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((SaveMediaContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            AppFileUtils fileOps = this.this$0.fileOps;
            String filePath = this.$filePath;
            // For "/cache/edit/out.MP4", fileName is "out.MP4" and extension "MP4", so the file is
            // saved as video. A name with no dot splits into itself, so "clip" yields extension
            // "clip" and counts as an image.
            String fileName = (String) CollectionsKt.last(StringsKt.split(filePath, new String[]{"/"}, false, 0));
            String extension = (String) CollectionsKt.lastOrNull(StringsKt.split(fileName, new String[]{"."}, false, 0));
            boolean isVideo = Boolean.TRUE.equals(extension != null ? Boolean.valueOf(StringsKt.equals(extension, "mp4", true)) : null);
            Context context = fileOps.context;
            String savedPath;
            if (isVideo) {
                String appName = context.getString(R.string.app_name);
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put("mime_type", "video/mp4");
                    // DATE_ADDED is in seconds while DATE_TAKEN below is in milliseconds, hence
                    // the division only here.
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    values.put("relative_path", "Movies/".concat(appName));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    values.put("title", fileName);
                    values.put("_display_name", fileName);
                    // IS_PENDING hides the new row from other apps until the copy is done and the
                    // flag is cleared below.
                    values.put("is_pending", Boolean.TRUE);
                    Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    // If the insert returns null, nothing is written and the source file is kept,
                    // but the path below is still returned.
                    if (uri != null) {
                        File file = new File(filePath);
                        OutputStream stream = context.getContentResolver().openOutputStream(uri);
                        if (stream != null) {
                            AppFileUtils.copyFileToStream(stream, file);
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        // Clearing the pending flag after the stream is closed publishes the
                        // finished file; the same values object is reused, so the other columns
                        // are written again unchanged.
                        values.put("is_pending", Boolean.FALSE);
                        context.getContentResolver().update(uri, values, null, null);
                        // A failing delete is caught and ignored, so the call still reports the
                        // media as saved.
                        try {
                            file.delete();
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                    }
                    // The returned path is assembled from the primary storage root, the Movies
                    // folder, the app name and the file name, not read back from the inserted row.
                    savedPath = "/storage/emulated/0/Movies/" + appName + "/" + fileName;
                } else {
                    File directory = new File(Environment.getExternalStorageDirectory() + "/" + appName);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File source = new File(filePath);
                    File target = new File(directory, fileName);
                    // An existing file of the same name in the target folder is overwritten by
                    // FileOutputStream.
                    FileOutputStream stream = new FileOutputStream(target);
                    AppFileUtils.copyFileToStream(stream, source);
                    stream.close();
                    ContentValues values = new ContentValues();
                    values.put("mime_type", "video/mp4");
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    values.put("title", fileName);
                    values.put("_display_name", fileName);
                    // The _data column gives MediaStore the absolute path of the copy, which is
                    // how the row is tied to the file on these older versions.
                    values.put("_data", target.getAbsolutePath());
                    context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        source.delete();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    // Here the returned path is the real target file path.
                    savedPath = target.getAbsolutePath();
                }
            } else {
                // The image branch mirrors the video one with the image collection, the Pictures
                // folder and image/jpg; on older versions it sets no title or display name.
                String appName = context.getString(R.string.app_name);
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentValues values = new ContentValues();
                    values.put("mime_type", "image/jpg");
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    values.put("relative_path", "Pictures/".concat(appName));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    values.put("title", fileName);
                    values.put("_display_name", fileName);
                    values.put("is_pending", Boolean.TRUE);
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    if (uri != null) {
                        OutputStream stream = context.getContentResolver().openOutputStream(uri);
                        String sourcePath;
                        File file = new File(sourcePath = filePath);
                        if (stream != null) {
                            AppFileUtils.copyFileToStream(stream, file);
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        values.put("is_pending", Boolean.FALSE);
                        context.getContentResolver().update(uri, values, null, null);
                        try {
                            new File(sourcePath).delete();
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                    }
                    savedPath = "/storage/emulated/0/Pictures/" + appName + "/" + fileName;
                } else {
                    File directory = new File(Environment.getExternalStorageDirectory() + "/" + appName);
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File source = new File(filePath);
                    File target = new File(directory, fileName);
                    FileOutputStream stream = new FileOutputStream(target);
                    AppFileUtils.copyFileToStream(stream, source);
                    stream.close();
                    ContentValues values = new ContentValues();
                    values.put("mime_type", "image/jpg");
                    values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
                    values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                    values.put("_data", target.getAbsolutePath());
                    context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        source.delete();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                    savedPath = target.getAbsolutePath();
                }
            }
            return savedPath;
        } catch (Throwable thrown) {
            // Any throwable, checked I/O errors from the streams included, leaves the coroutine
            // unchanged through sneakyThrow, which never returns; the throw keyword only ends the
            // method's flow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the cast is not checked at run
        // time and the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
