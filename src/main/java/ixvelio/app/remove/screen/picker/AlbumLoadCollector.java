package ixvelio.app.remove.screen.picker;

import kj.y_2;

import media.Album;

import om.b0_2;

/**
 * Starts the image loader for one album in the given scope and stores the job so later selections
 * can check it.
 */
public final class AlbumLoadCollector extends qj.i_2 implements xj.n_2 {
    public Object scope;
    public final ImagePickerActivity activity;
    public final Album album;

    public AlbumLoadCollector(ImagePickerActivity activity, Album album, oj.e_2 continuation) {
        super(2, continuation);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final oj.e_2 create(Object value, oj.e_2 continuation) {
        AlbumLoadCollector collector = new AlbumLoadCollector(activity, album, continuation);
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        AlbumLoadCollector collector = (AlbumLoadCollector) create((b0_2) value, (oj.e_2) continuation);
        y_2 unit = y_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pj.a_2 suspended = pj.a_2.COROUTINE_SUSPENDED;
        u9.k_2.F(result);
        b0_2 coroutineScope = (b0_2) scope;
        ImagePickerActivity activity = this.activity;
        Album album = this.album;
        activity.albumJob = ci.k_2.r0(coroutineScope, null, 0, new AlbumImageLoader(activity, album, null), 3);
        return y_2.a;
    }
}
