package app.remove.erase;

import android.app.Application;
import android.content.Context;

import app.auth.ImageRepository;

/**
 * Holds the application context with the repository and image saver that its users need.
 */
public final class AppDependencies {
    public final Context context;
    public final ImageProcessor imageSaver;
    public final ImageRepository preferences;

    public AppDependencies(Application application, ImageRepository imageRepository, ImageProcessor imageProcessor) {
        this.context = application;
        this.preferences = imageRepository;
        this.imageSaver = imageProcessor;
    }
}
