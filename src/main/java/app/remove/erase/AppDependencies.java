/*
 * Bundles the application context, an ImageRepository and an ImageProcessor into one object whose
 * three final fields are set once in the constructor and never reassigned.
 */
package app.remove.erase;

import android.app.Application;
import android.content.Context;

import app.auth.ImageRepository;

public final class AppDependencies {
    public final Context context;
    public final ImageProcessor imageProcessor;
    public final ImageRepository repository;

    public AppDependencies(Application application, ImageRepository imageRepository, ImageProcessor imageProcessor) {
        this.context = application;
        this.repository = imageRepository;
        this.imageProcessor = imageProcessor;
    }
}
