package anime.result.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine that FragmentPlaybackListener starts once the video plays: it hides the player's controls after a
 * moment (delayedPlayerHideSuspend).
 */
public final class HideThumbnailAfterDelay extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnimeVideoResultFragment fragment;
    public int label;

    public HideThumbnailAfterDelay(AnimeVideoResultFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new HideThumbnailAfterDelay(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((HideThumbnailAfterDelay) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 0) {
            ResultKt.throwOnFailure(result);
            this.label = 1;
            Object hidden = DelayedPlayerHideSuspendKt.delayedPlayerHideSuspend(this.fragment, this);
            if (hidden == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return hidden;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
