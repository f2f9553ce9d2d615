package ixvelio.app.remove.screen.picker;

import android.widget.TextView;

import app.binding.ResultPanelBinding;

import kj.y_2;

import media.Album;

import om.e1_2;

/**
 * Collects UI model updates: refreshes the album list, the selected album and its title, then
 * starts loading that album.
 */
public final class AlbumSelectionCollector extends qj.i_2 implements xj.n_2 {
    public Object state;
    public final ImagePickerActivity activity;

    public AlbumSelectionCollector(ImagePickerActivity activity, oj.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final oj.e_2 create(Object value, oj.e_2 continuation) {
        AlbumSelectionCollector collector = new AlbumSelectionCollector(activity, continuation);
        collector.state = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        AlbumSelectionCollector collector = (AlbumSelectionCollector) create((ImagePickerUiModel) value, (oj.e_2) continuation);
        y_2 unit = y_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(result);
        ImagePickerUiModel uiModel = (ImagePickerUiModel) state;
        ImagePickerActivity activity = this.activity;
        AlbumPickerController albumPickerController = activity.albumPickerController;
        // Controllers must be set up before the first emission, otherwise this throws.
        if (albumPickerController == null) {
            tc.d_2.C("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(uiModel.allAlbums);
        ImagePickerController imagePickerController = activity.imagePickerController;
        if (imagePickerController == null) {
            tc.d_2.C("imagePickerController");
            throw null;
        }
        Album album = uiModel.selectedAlbum;
        imagePickerController.setAlbum(album);
        ResultPanelBinding binding = activity.binding;
        tc.d_2.f(binding);
        TextView title = (TextView) binding.title;
        String name;
        if (album != null) {
            name = album.name;
        } else {
            name = null;
        }
        // With no selected album the title is cleared rather than left stale.
        title.setText(name == null ? "" : name);
        if (album != null) {
            e1_2 job = activity.albumJob;
            boolean cancelled;
            if (job != null) {
                cancelled = job.isCancelled();
            } else {
                cancelled = false;
            }
            // Only an already-cancelled job gets the extra cancel call; a running job is not
            // stopped before the new load starts.
            if (cancelled) {
                e1_2 currentJob = activity.albumJob;
                if (currentJob != null) {
                    currentJob.a(null);
                }
            }
            ci.k_2.r0(com.bumptech.glide.d_2.y(activity), null, 0, new StartedStateWorker(activity, album, null), 3);
        }
        return y_2.a;
    }
}
