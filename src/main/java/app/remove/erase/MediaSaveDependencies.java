/*
 * Holds the application context, an ImageRepository, the file helper whose context
 * SaveMediaContinuation uses, and a mutable defaultItem that starts as an AnimeContext built from
 * null and "1".
 */
package app.remove.erase;

import android.app.Application;
import android.content.Context;

import app.auth.ImageRepository;
import io.files.AppFileUtils;
import models.AnimeContext;

public final class MediaSaveDependencies {
    public final Context context;
    public AnimeContext defaultItem;
    public final AppFileUtils fileOps;
    public final ImageRepository settings;

    public MediaSaveDependencies(Application application, ImageRepository imageRepository, AppFileUtils appFileUtils) {
        this.context = application;
        this.settings = imageRepository;
        this.fileOps = appFileUtils;
        this.defaultItem = new AnimeContext(null, "1");
    }
}
