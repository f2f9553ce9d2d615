/*
 * Coroutine body run for each ImagePickerUiModel emitted to the picker. It pushes the album list
 * and the selected album to the two Epoxy controllers and shows the album name as the title. When
 * an album is selected, it cancels any running album job and starts a new one in the activity's
 * lifecycle scope. The controllers must be set on the activity before the first emission, or the
 * body throws.
 */
package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import gallery.Album;

import kotlinx.coroutines.Job;

import util.BooleanUtils;

public final class AlbumSelectionCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ImagePickerUiModel captured for this run.
     */
    public Object state;
    public final ImagePickerActivity activity;

    public AlbumSelectionCollector(ImagePickerActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AlbumSelectionCollector collector = new AlbumSelectionCollector(activity, continuation);
        collector.state = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        AlbumSelectionCollector collector = (AlbumSelectionCollector) create((ImagePickerUiModel) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ImagePickerUiModel uiModel = (ImagePickerUiModel) state;
        ImagePickerActivity activity = this.activity;
        // An unset controller means the activity has not finished setup; the body throws instead
        // of skipping the update.
        AlbumPickerController albumPickerController = activity.albumPickerController;
        if (albumPickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("albumPickerController");
            throw null;
        }
        // Album list and selection go to separate controllers: one for the album panel, one for
        // the image grid.
        albumPickerController.setAlbums(uiModel.allAlbums);
        ImagePickerController imagePickerController = activity.imagePickerController;
        if (imagePickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
            throw null;
        }
        Album album = uiModel.selectedAlbum;
        // The grid controller gets the selection even when it is null.
        imagePickerController.setAlbum(album);
        ImagePickerBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        TextView title = (TextView) binding.title;
        String name;
        if (album != null) {
            name = album.name;
        } else {
            name = null;
        }
        // With no selected album the title is cleared to an empty string rather than left showing
        // the previous name.
        title.setText(name == null ? "" : name);
        // With no selection, nothing is loaded and any running job keeps going.
        if (album != null) {
            Job job = activity.albumJob;
            // A missing job counts as not cancelled, and the null check below then skips the
            // cancel.
            boolean cancelled;
            if (job != null) {
                cancelled = job.isCancelled();
            } else {
                cancelled = false;
            }
            // A job that is not yet cancelled is stopped before the new load starts.
            if (!cancelled) {
                Job currentJob = activity.albumJob;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }
            }
            // The new job replaces the old reference, so later selections cancel this one. Because
            // it runs in the lifecycle scope, it ends when the activity is destroyed.
            activity.albumJob = BooleanUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, 0, (scope, continuation) -> StartedStateWorkerKt.runWhileStarted(activity, album, continuation), 3);
        }
        return Unit.INSTANCE;
    }
}
