/*
 * Coroutine body that, given a scope, starts loading one album's images in a child coroutine. The
 * resulting job is stored on the activity as albumJob, the same field AlbumSelectionCollector
 * cancels and replaces, so only the latest load is tracked.
 */
package ixvelio.app.remove.screen.picker;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import gallery.Album;

import kotlinx.coroutines.CoroutineScope;

import util.BooleanUtils;

public final class AlbumLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope passed in through create; the new load runs inside it.
     */
    public Object scope;
    /**
     * Activity whose albumJob field receives the launched job.
     */
    public final ImagePickerActivity activity;
    public final Album album;

    public AlbumLoadCollector(ImagePickerActivity activity, Album album, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        AlbumLoadCollector collector = new AlbumLoadCollector(activity, album, continuation);
        collector.scope = value;
        return collector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A fresh instance is made per call, and its body runs straight through.
        AlbumLoadCollector collector = (AlbumLoadCollector) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        ImagePickerActivity activity = this.activity;
        Album album = this.album;
        // The launched job inherits the received scope, so cancelling that scope also stops the
        // load.
        activity.albumJob = BooleanUtils.launch(coroutineScope, null, 0, (loadScope, continuation) -> AlbumImageLoaderKt.loadAlbumImages(activity, album, loadScope, continuation), 3);
        return Unit.INSTANCE;
    }
}
