/*
 * Recomputes how many uses of each editing feature remain whenever a SaveCounter arrives. invoke
 * builds a fresh instance holding the counter through create and runs invokeSuspend once. That
 * method stores the counter on the view model, then atomically replaces the availableSavingCounter
 * flow value with a new AvailableSavingCounter. Each of its nine fields is the matching limit from
 * getSaveLimit() minus the matching usage count, or every field is null when y_2.K() returns true.
 */
package app.base;

import app.editor.models.AvailableSavingCounter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import ixvelio.app.remove.data.SaveCounter;

public final class SaveCounterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object counter;
    public final BaseViewModel viewModel;

    public SaveCounterUpdater(BaseViewModel baseViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = baseViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        SaveCounterUpdater saveCounterUpdater = new SaveCounterUpdater(viewModel, p2);
        saveCounterUpdater.counter = p1;
        return saveCounterUpdater;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The argument must be a SaveCounter; anything else fails the cast with ClassCastException
        // before any state changes.
        p1 = ((SaveCounterUpdater) create((SaveCounter) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(p1);
        SaveCounter saveCounter = (SaveCounter) this.counter;
        BaseViewModel baseViewModel = viewModel;
        // This assignment sits before the loop, so it happens once even if the compareAndSet below
        // has to retry.
        baseViewModel.saveCounter = saveCounter;
        MutableStateFlow counterFlow;
        Object current;
        AvailableSavingCounter updated;
        // Remaining uses per feature are the limit minus what was already used; pro users get no limits.
        do {
            // Each retry re-reads the flow, the K() check and every limit, so a failed
            // compareAndSet rebuilds the value from fresh inputs.
            counterFlow = baseViewModel.availableSavingCounter;
            current = counterFlow.getValue();
            if (com.facebook.internal.y_2.K()) {
                updated = new AvailableSavingCounter(null, null, null, null, null, null, null, null, null);
            } else {
                Number removeObject = baseViewModel.getSaveLimit().getRemoveObject();
                Integer editorLeft = null;
                // A null limit gives a null remainder for that feature. Otherwise the remainder is
                // limit minus used, with no clamping: a limit of 5 with 2 used gives 3, and with 7
                // used gives -2.
                Integer removeObjectLeft = removeObject != null
                        ? Integer.valueOf(removeObject.intValue() - saveCounter.getRemoveObject()) : null;

                Number enhanceImage = baseViewModel.getSaveLimit().getEnhanceImage();
                Integer enhanceImageLeft = enhanceImage != null
                        ? Integer.valueOf(enhanceImage.intValue() - saveCounter.getEnhanceImage()) : null;

                Number restyle = baseViewModel.getSaveLimit().getRestyle();
                Integer restyleLeft = restyle != null
                        ? Integer.valueOf(restyle.intValue() - saveCounter.getRestyle()) : null;

                Number anime = baseViewModel.getSaveLimit().getAnime();
                Integer animeLeft = anime != null
                        ? Integer.valueOf(anime.intValue() - saveCounter.getAnime()) : null;

                Number removeBackground = baseViewModel.getSaveLimit().getRemoveBackground();
                Integer removeBackgroundLeft = removeBackground != null
                        ? Integer.valueOf(removeBackground.intValue() - saveCounter.getRemoveBackground()) : null;

                Number skyWizard = baseViewModel.getSaveLimit().getSkyWizard();
                Integer skyWizardLeft = skyWizard != null
                        ? Integer.valueOf(skyWizard.intValue() - saveCounter.getSkyWizard()) : null;

                Number restoration = baseViewModel.getSaveLimit().getRestoration();
                Integer restorationLeft = restoration != null
                        ? Integer.valueOf(restoration.intValue() - saveCounter.getRestoration()) : null;

                Number passportMaker = baseViewModel.getSaveLimit().getPassportMaker();
                Integer passportMakerLeft = passportMaker != null
                        ? Integer.valueOf(passportMaker.intValue() - saveCounter.getPassportMaker()) : null;

                Number editor = baseViewModel.getSaveLimit().getEditor();
                // This applies the same rule as the ternaries above, written as an if: editorLeft
                // stays null unless an editor limit is set.
                if (editor != null) {
                    editorLeft = editor.intValue() - saveCounter.getEditor();
                }

                // The arguments go in this positional order: removeObject, enhanceImage, restyle,
                // anime, removeBackground, skyWizard, restoration, passportMaker, editor. Swapping
                // two would attach a remainder to the wrong feature.
                updated = new AvailableSavingCounter(removeObjectLeft, enhanceImageLeft, restyleLeft, animeLeft,
                        removeBackgroundLeft, skyWizardLeft, restorationLeft, passportMakerLeft, editorLeft);
            }
        } while (!counterFlow.compareAndSet(current, updated));

        return Unit.INSTANCE;
    }
}
