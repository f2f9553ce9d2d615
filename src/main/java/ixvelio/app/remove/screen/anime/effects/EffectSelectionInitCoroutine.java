/*
 * A coroutine body that reads the anime styles from RemoteConfigManager, groups them into
 * EffectCategory objects, and writes those categories and the first one into the view model's
 * uiState. It never suspends, so it completes in its first step.
 */
package ixvelio.app.remove.screen.anime.effects;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.remove.erase.RemoteConfigManager;
import ixvelio.app.remove.data.Effect;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The style picker's first load: the effects of ANIME_CONFIG grouped by category in the order they come, with the
 * first category selected.
 */
public final class EffectSelectionInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EffectSelectionViewModel this$0;

    public EffectSelectionInitCoroutine(EffectSelectionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EffectSelectionInitCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((EffectSelectionInitCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in on resumption before any work is done.
        ResultKt.throwOnFailure(obj);
        List<Effect> styles = RemoteConfigManager.getAnimeConfig().getStyles();
        Map<String, List<Effect>> byCategory = new LinkedHashMap<>();
        // A null styles list leaves the map empty, so the state gets an empty category list and a
        // null selection.
        if (styles != null) {
            for (Effect effect : styles) {
                // LinkedHashMap keeps categories in order of first appearance. For example, styles
                // in categories A, B, A give A with two effects, then B with one.
                byCategory.computeIfAbsent(effect.getCategory(), name -> new ArrayList<>()).add(effect);
            }
        }
        ArrayList categories = new ArrayList();
        for (Map.Entry<String, List<Effect>> entry : byCategory.entrySet()) {
            categories.add(new EffectCategory(entry.getKey(), entry.getValue()));
        }
        EffectCategory first = categories.isEmpty() ? null : (EffectCategory) categories.get(0);
        // The compare-and-set loop retries against the latest value, so a concurrent change to
        // other fields of the state is not overwritten.
        MutableStateFlow state = this.this$0.uiState;
        Object value;
        // Mask 508 takes the categories and the selected category, keeping the rest.
        while (!state.compareAndSet(value = state.getValue(), EffectSelectionUiModel.copy$default((EffectSelectionUiModel) value, categories, first, null, false, false, false, false, false, false, 508))) {
        }
        return Unit.INSTANCE;
    }
}
