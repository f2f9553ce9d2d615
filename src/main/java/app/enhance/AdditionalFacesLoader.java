/*
 * Coroutine body that starts one background face-loading job per face entry found in the view
 * model's responses. create copies the lambda and stores the receiving CoroutineScope in result,
 * and invokeSuspend reads it back. It collects each response's face list, flattens them into one
 * sequence and launches an EnhanceSingleFaceLoader on the IO dispatcher for each string entry,
 * each as a child of that scope. It returns without waiting for those jobs to finish.
 */
package app.enhance;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import ixvelio.app.remove.network.model.AdditionFaceResponse;

public final class AdditionalFacesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final EnhanceImageViewModel viewModel;

    public AdditionalFacesLoader(EnhanceImageViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AdditionalFacesLoader enhanceAdditionalFacesLoader = new AdditionalFacesLoader(viewModel, continuation);
        // The receiver scope is kept here and cast back to CoroutineScope in invokeSuspend, so
        // create must run before invokeSuspend.
        enhanceAdditionalFacesLoader.result = obj;
        return enhanceAdditionalFacesLoader;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AdditionalFacesLoader enhanceAdditionalFacesLoader =
                (AdditionalFacesLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        enhanceAdditionalFacesLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        EnhanceImageViewModel enhanceImageViewModel = viewModel;
        Iterable iterable = (Iterable) enhanceImageViewModel.getFaces();
        // Pre-sizes the list to the number of responses, or to 10 when the iterable's size is not
        // known.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object obj2 : iterable) {
            List faces = ((AdditionFaceResponse) obj2).getFaces();
            // A response with no face list counts as empty, so it adds no jobs instead of failing
            // later in flatten.
            if (faces == null) {
                faces = EmptyList.INSTANCE;
            }
            arrayList.add(faces);
        }
        int i = 0;
        for (Object obj3 : CollectionsKt.flatten(arrayList)) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // For example, two responses holding 2 and 1 faces give three launches, each handed
            // the view model and one face string.
            BuildersKt.launch(coroutineScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new EnhanceSingleFaceLoader(enhanceImageViewModel, (String) obj3, null));
            i = i2;
        }
        return Unit.INSTANCE;
    }
}
