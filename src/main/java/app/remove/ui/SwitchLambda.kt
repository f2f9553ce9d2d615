/*
 * Turns one two-argument function object into many unrelated behaviours: caseId picks the branch,
 * and the branch decides how the stored target and the two arguments are cast. For cases 1, 2, 6,
 * 16, 18 and 22, invoke draws Content through the Composer and changed flags it receives. Cases 14
 * and 15 go through onMaskToggle, and every other case does its work inside invoke. target and
 * caseId are fixed when the object is built, so a target whose type does not suit its case fails
 * with a ClassCastException on the first call.
 */
package app.remove.ui

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.textInputServiceFactory
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.AndroidTextInputServicePlugin
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.paging.HintHandler
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import androidx.paging.shouldPrioritizeOver
import androidx.viewpager2.widget.ViewPager2
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.epoxy.paging3.PagedListEpoxyController
import com.airbnb.epoxy.paging3.PagingDataEpoxyController
import com.facebook.FacebookSdk
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import errors.Failures
import history.FilterAction
import homecompose.HomeScreen
import homecompose.LocalHomeController
import homecompose.LocalHomeState
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationQualifierApplicabilityType
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import layer.TextLayerView
import premium.PremiumPlanInfo
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.AutoAiToolView
import ixvelio.app.remove.customview.IxveLioPadView
import ixvelio.app.remove.customview.layer.editor.TextStyleBuilder
import ixvelio.app.remove.screen.home.HomeComposeActivity
import ixvelio.app.remove.screen.home.service.model.HomeServiceUseCaseItem
import ixvelio.app.remove.screen.photoeditor.EditorActivity
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView
import ixvelio.app.remove.screen.photoeditor.filter.FilterState
import ixvelio.app.remove.screen.photoeditor.filter.FilterTab
import ixvelio.app.remove.screen.photoeditor.stickers.StickerMenuView
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.ui.theme.AppColors
import style.applyTextStyle

/**
 * The Lambda base is given arity 2 to match invoke's two parameters. Nothing checks caseId against
 * target at construction.
 */
class SwitchLambda(
    val target: Any,
    val caseId: Int
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    /**
     * Content uses only caseId and target. Its else branch draws the premium plan card, and
     * through invoke only case 22 reaches it, because invoke routes its other composable cases to
     * listed branches.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        when (caseId) {
            // The empty Modifier is passed, so this call adds no size, padding or layout
            // constraints to the target composable.
            1 -> (target as @Composable (Modifier) -> Unit)(Modifier)
            2 -> Failures.fail(target)
            // The view's composable content is drawn inside the current composition, not in the
            // view's own.
            6 -> (target as AbstractComposeView).Content()
            16 -> {
                val activity = target as HomeComposeActivity
                // homeState and homeController are read from the activity when this branch
                // composes. They are exposed as composition locals so HomeScreen and its callees
                // can read them without parameters.
                CompositionLocalProvider(
                    LocalHomeState provides activity.homeState,
                    LocalHomeController provides activity.homeController
                ) {
                    HomeScreen()
                }
            }
            18 -> {
                val item = target as HomeServiceUseCaseItem
                Box(Modifier.fillMaxSize()) {
                    // Prefer the animated preview when one is available
                    val imageUrl = item.gifUrl.takeIf { it.isNotEmpty() } ?: item.imageUrl
                    // Example: with an empty gifUrl, imageUrl loads; with any non-empty gifUrl,
                    // the GIF wins even if imageUrl is set. The request fades in over 100 ms.
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(100)
                        .build()
                    // The same placeholder drawable is shown while loading and on failure, and the
                    // image is cropped to fill a box rounded at 8 dp.
                    AsyncImage(
                        model = imageRequest,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                        placeholder = painterResource(R.drawable.ixvelio_place_holder),
                        error = painterResource(R.drawable.ixvelio_place_holder),
                        contentScale = ContentScale.Crop
                    )
                    // The caption strip appears only for a non-empty title. It is laid at the
                    // bottom with a transparent-to-black gradient, its bottom corners match the
                    // image's 8 dp rounding, and long titles are cut to two lines with an
                    // ellipsis.
                    if (item.title.isNotEmpty()) {
                        Box(
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .background(
                                    Brush.verticalGradient(
                                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.26f), Color.Black)
                                    ),
                                    RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                                ),
                            contentAlignment = Alignment.BottomStart
                        ) {
                            Text(
                                text = item.title,
                                modifier = Modifier.padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 8.dp),
                                color = Color.White,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                    // The badge is declared after the image and caption, so it draws above them in
                    // the top-end corner, 28 by 16 dp, inset 6 dp.
                    if (item.showProIcon) {
                        Image(
                            painter = painterResource(R.drawable.ic_pro_badge),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 6.dp, end = 6.dp)
                                .width(28.dp)
                                .height(16.dp)
                        )
                    }
                }
            }
            else -> {
                val plan = target as PremiumPlanInfo
                Column(Modifier.fillMaxWidth().padding(12.dp)) {
                    Text(
                        text = stringResource(R.string.premium_plan_purchased_subtitle),
                        color = AppColors.textSecondary,
                        style = MaterialTheme.typography.labelMedium
                    )
                    // Lifetime plans get a fixed title, and other plans have planName formatted
                    // into the subscription string.
                    val title = if (plan.isLifetime) {
                        stringResource(R.string.premium_plan_lifetime_title)
                    } else {
                        stringResource(R.string.premium_plan_current_subscription, plan.planName)
                    }
                    // The title's brush runs across three colours from left to right over the
                    // text.
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleLarge.copy(
                            brush = Brush.horizontalGradient(
                                listOf(Color(0xFF77FFE7), Color(0xFF2871FF), Color(0xFFE64FFF))
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Only caseId 14 casts to AutoAiToolView, and every other caseId, not only 15, is treated as
     * IxveLioPadView. In both paths a null callback means the toggle is dropped without error.
     */
    fun onMaskToggle(maskId: String, selected: Boolean) {
        when (caseId) {
            14 -> {
                val autoAiToolView = target as AutoAiToolView
                autoAiToolView.onObjectSelect?.invoke(maskId, selected)
                // This runs after the callback, even when the callback is null, so the select-all
                // state reflects whatever the callback just changed.
                autoAiToolView.updateSelectAllState()
            }
            else -> (target as IxveLioPadView).toggleMaskSelect?.invoke(maskId, selected)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseId) {
            0 -> {
                val size = p1 as IntSize
                val layoutDirection = p2 as LayoutDirection
                // A zero size aligned inside size gives the offset of a single point. For example,
                // Alignment.Center in 100 by 40 gives (50, 20).
                return (target as Alignment).align(IntSize.Zero, size, layoutDirection)
            }
            1, 2, 6, 16, 18, 22 -> {
                // A composable lambda compiles to a (Composer, Int) -> Unit function
                val render: @Composable () -> Unit = { Content() }
                (render as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
            }
            // Any Number in p2 is converted to Float, so Int or Double arguments also work.
            3 -> (target as (Float) -> Unit).invoke((p2 as Number).toFloat())
            4 -> {
                val applied = p1 as Set<Any>
                val observer = target as SnapshotStateObserver
                // Queue the applied set next to any changes that are still pending
                while (true) {
                    // The loop retries when another thread changes pendingChanges between the read
                    // and compareAndSet, so no applied set is lost. Example: null with set A
                    // becomes A, set A plus B becomes the list [A, B], and [A, B] plus C becomes
                    // [A, B, C].
                    val old = observer.pendingChanges.get()
                    val new: Any = when (old) {
                        null -> applied
                        is Set<*> -> listOf(old, applied)
                        is List<*> -> old + listOf(applied)
                        else -> error("Unexpected notification")
                    }
                    if (observer.pendingChanges.compareAndSet(old, new)) break
                }
                // sendNotifications is scheduled on onChangedExecutor only when drainChanges
                // returns true.
                if (observer.drainChanges()) {
                    observer.onChangedExecutor { observer.sendNotifications() }
                }
            }
            5 -> {
                // This step suits a fold over modifier elements: acc is the chain built so far,
                // and the result is acc followed by the next element.
                val acc = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                // A composed element is replaced by what its factory builds with this composer and
                // 0. materialize then expands any composed modifiers nested in that result before
                // it is appended.
                if (element is ComposedModifier) {
                    val factory = element.factory as Modifier.(Composer, Int) -> Modifier
                    val composer = target as Composer
                    element = composer.materialize(factory(Modifier, composer, 0))
                }
                return acc.then(element)
            }
            7 -> {
                val view = target as AndroidComposeView
                // The adapter receives both the platform service made for this view and the
                // service the factory wraps around it.
                val platformService = TextInputServiceAndroid(view)
                val service = textInputServiceFactory(platformService)
                return AndroidTextInputServicePlugin.Adapter(service, platformService)
            }
            8 -> {
                val prependHint = p1 as HintHandler.HintFlow
                val appendHint = p2 as HintHandler.HintFlow
                val viewportHint = target as ViewportHint
                // Each direction is checked separately, so one viewport hint can replace the
                // prepend hint, the append hint, both or neither.
                if (viewportHint.shouldPrioritizeOver(prependHint.value, LoadType.PREPEND)) {
                    prependHint.value = viewportHint
                }
                if (viewportHint.shouldPrioritizeOver(appendHint.value, LoadType.APPEND)) {
                    appendHint.value = viewportHint
                }
            }
            // p1 is the position as any Number, and p2 is the item, possibly null, passed
            // unchanged to buildItemModel.
            9 -> return (target as PagedListEpoxyController<Any>).buildItemModel((p1 as Number).toInt(), p2)
            10 -> return (target as PagingDataEpoxyController<Any>).buildItemModel((p1 as Number).toInt(), p2)
            11 -> {
                // p1 is unused, and p2 is the nullable code given to each listener.
                val code = p2 as Int?
                val listeners = target as List<*>
                try {
                    // The listeners run later on the SDK executor in list order, and elements that
                    // are not functions are skipped. Only exceptions thrown by execute itself are
                    // caught here; exceptions thrown by a listener on the executor are not.
                    FacebookSdk.getExecutor().execute {
                        listeners.forEach { (it as? (Int?) -> Unit)?.invoke(code) }
                    }
                } catch (e: Exception) {
                }
            }
            12 -> {
                val enumValue = p1 as EnumValue
                val applicabilityType = p2 as AnnotationQualifierApplicabilityType
                // Returns true when the enum entry's name equals the name of any target mapped
                // from the applicability type's Java target. The match is by name string.
                return JavaAnnotationTargetMapper.mapJavaTargetArgumentByName(applicabilityType.javaTarget)
                    .map { it.name }
                    .contains(enumValue.enumEntryName.asString())
            }
            13 -> {
                // This step suits a fold over the emitting context: count is the running tally,
                // and each element is looked up by its key in the collector's context.
                val count = (p1 as Number).toInt()
                val element = p2 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                // The Job key gets special treatment: the emitting job need not be the collector's
                // job, only a job reached from it through ScopeCoroutine layers.
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    // Walk up past scope coroutines to find the job that emitted
                    var emissionParentJob: Job? = null
                    var job: Job? = element as Job
                    while (job != null) {
                        // The walk stops at the collector's own job or at the first job that is
                        // not a ScopeCoroutine. If it runs past the root, emissionParentJob stays
                        // null, which passes only when the collector has no job.
                        if (job === collectJob || job !is ScopeCoroutine<*>) {
                            emissionParentJob = job
                            break
                        }
                        job = job.parent
                    }
                    if (emissionParentJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParentJob, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job is counted only when the collector's context has one.
                    return if (collectJob != null) count + 1 else count
                }
                // Any other element must be the very instance held by the collector. On a
                // mismatch, Int.MIN_VALUE is returned, and later steps that add 1 keep the total
                // far below any real element count.
                return if (element !== collectElement) Int.MIN_VALUE else count + 1
            }
            // 14 goes through AutoAiToolView with a select-all refresh; 15 only forwards to
            // IxveLioPadView.
            14, 15 -> onMaskToggle(p1 as String, p2 as Boolean)
            17 -> {
                // Size and value are stored together in one assignment, so a reader of the state
                // gets both from the same call.
                val size = p1 as IntSize
                val value = (p2 as Number).toFloat()
                (target as MutableState<Pair<IntSize, Float>>).value = Pair(size, value)
            }
            19 -> {
                val newText = p1 as String
                val newItem = p2 as TextStyleBuilder
                val textLayer = target as TextLayerView
                // The text is set before the style is stored and applied, so applyTextStyle works
                // on the new text.
                textLayer.objectView.setText(newText)
                textLayer.textStyle = newItem
                applyTextStyle(textLayer.objectView, newItem)
            }
            20 -> {
                val item = p1 as FilterItem
                val shouldRecord = p2 as Boolean
                val filterMenuView = target as FilterMenuView
                // The item is selected in the menu even when no listener is set, and everything
                // after this needs the listener.
                filterMenuView.selectItem(item)
                val listener = filterMenuView.listener
                if (listener != null) {
                    // The tab is the one selected at click time. Its name, the item's id and the
                    // item's intensity form the recorded FilterState.
                    val tab = filterMenuView.tabs[filterMenuView.selectedTabIndex] as FilterTab
                    // Any listener that is not an EditorActivity fails this cast.
                    val activity = listener as EditorActivity
                    val id = item.id
                    // shouldRecord controls only the history entry. The filter is applied and the
                    // analytics event is logged either way.
                    if (shouldRecord) {
                        activity.addAction(FilterAction(FilterState(tab.name, id, item.intensity)))
                    }
                    activity.applyFilter(item)
                    val bundle = Bundle()
                    // The event carries the filter id under the key filter_option.
                    bundle.putAll(bundleOf("filter_option" to id))
                    Firebase.analytics.logEvent("LOCAL_EDITOR_CLICK_FILTER_OPTION", bundle)
                }
            }
            21 -> {
                // Only p2 is used, and the pager scrolls to that page with animation.
                val position = (p2 as Number).toInt()
                ((target as StickerMenuView).binding.viewPager as ViewPager2).setCurrentItem(position, true)
            }
            else -> {
                // Every caseId without its own branch above ends here, not only one value.
                val undoStack = p1 as Stack<*>
                val redoStack = p2 as Stack<*>
                val fragment = target as RemoveBackgroundMainEditorFragment
                // The new stacks are stored before the state is refreshed, so it is computed from them.
                fragment.viewModel.undoStack = undoStack
                fragment.viewModel.redoStack = redoStack
                fragment.updateUndoRedoState()
            }
        }
        // Branches that don't return early, including the composable cases and the setters, give
        // Unit to the caller.
        return Unit
    }
}
