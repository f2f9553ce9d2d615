/*
 * Runs one of many small actions on a single target object, chosen by the integer kind, so one
 * class can serve as a no-argument callback. invoke() returns a value for the kinds that produce
 * one, such as scopes, services, layout results, a configured navigation controller or a
 * registered data file. Every other kind falls through to runEffect(), which performs a side
 * effect, and invoke() then returns Unit. checkCondition() backs kinds 1 and 21, and any kind
 * matched by neither invoke() nor runEffect() posts Unit to a NavEventHost. Each branch casts
 * target to the type that kind needs, so a kind paired with the wrong target fails with a
 * ClassCastException.
 */
package app.ui.dispatch

import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.platform.AndroidComposeView
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import datastore.DataStoreFile
import flow.FlowProvider
import flow.FlowSource
import focusnodes.FocusInvalidation
import focusnodes.FocusStatus
import androidx.compose.ui.focus.FocusTargetNode
import geometry.Bounds
import geometry.PackedOffset
import java.io.File
import kotlin.coroutines.resume
import layout.ElementNode
import layout.NodeLayer
import layout.TreeNode
import locals.LocalKey
import locals.LocalsManager
import modifier.ModifierNode
import navfragment.ContainerNavigator
import navfragment.DialogHostNavigator
import navigation.FragmentScopedState
import navigation.HostLifecycleState
import navigation.NavGraphProvider
import navigation.ScopedState
import nodes.NodeTraversal
import observers.ObservedScope
import observers.ObserverRegistry
import paging.LoadStateUpdate
import androidx.paging.LoadType
import paging.NavEntryHolder
import paging.NavEventHost
import paging.PageEventStore
import paging.RefreshUpdate
import paragraph.ParagraphInput
import runtime.ObservableState
import scopes.ScopeUtils
import ui.scroll.Request
import ui.scroll.ScrollableController
import sessions.AdSessionController
import ixvelio.app.remove.R
import subcompose.SlotState
import subcompose.SubcomposeHost
import tasks.BaseTask
import tasks.Task
import tasks.TaskScope
import textinput.InputHost
import textinput.RefCountedAdapter
import textinput.ViewHolderRef
import textlayout.TextLayoutHolder
import textlayout.TextLayoutResult
import textutil.ParagraphInfo
import toggles.ToggleHolder
import uistate.StateOwner
import uistate.StateValue
import vectors.ItemVector
import widgets.DismissHandler
import widgets.VisibilityHolder

/**
 * target and kind are fixed at construction, so one instance always performs the same action each
 * time it is invoked.
 */
class DispatchTask(
    val target: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Kind 1 walks the view hierarchy. Any other kind treats target as a RefCountedAdapter and
     * releases one reference.
     */
    fun checkCondition(): Boolean {
        when (kind) {
            1 -> {
                // Walks up the view hierarchy looking for a parent that delays pressed state
                val view = target as View
                var parent = view.parent
                // The walk stops at the first parent that is not a ViewGroup, so only ViewGroup
                // ancestors are checked. It returns true as soon as any one of them delays child
                // pressed state.
                while (parent != null && parent is ViewGroup) {
                    if (parent.shouldDelayChildPressedState()) {
                        return true
                    }
                    parent = parent.parent
                }
                return false
            }

            else -> {
                val adapter = target as RefCountedAdapter
                // Writes refCount() - 1 back into refCountState, and the checks below read
                // refCount() again after that write.
                adapter.refCountState.value = adapter.refCount() - 1
                if (adapter.refCount() < 0) {
                    // A count below zero means more releases than acquisitions, and the message
                    // reports the negative count.
                    throw IllegalStateException(
                        "AdapterWithRefCount.decrementRefCount called too many times (refCount=" +
                                adapter.refCount() + ")"
                    )
                }
                // True only when this call reached zero, e.g. a count of 1 becomes 0 and returns
                // true, while 2 becomes 1 and returns false.
                return adapter.refCount() == 0
            }
        }
    }

    /**
     * Reached from invoke() for every kind that invoke() does not handle itself.
     */
    fun runEffect() {
        when (kind) {
            2 -> {
                // Resumes pending scroll requests from the end of the request vector while their
                // bounds need no further offset, then retargets the animator.
                val controller = target as ScrollableController
                val requests = controller.requests
                // The newest request, the last element, is handled first. The loop stops at the
                // first request whose bounds still give a nonzero offset within viewportSize,
                // which leaves that request and all earlier ones suspended. A request whose
                // bounds() is null counts as satisfied and is resumed.
                while (requests.items.isNotEmpty()) {
                    val items = requests.items
                    if (items.isEmpty()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val currentPosition = (items.content[items.size - 1] as Request).bounds() as Bounds?
                    if (if (currentPosition == null) false else !PackedOffset.areEqual(
                            controller.offsetFor(currentPosition, controller.viewportSize),
                            PackedOffset.ZERO
                        )
                    ) {
                        break
                    }
                    (items.removeAt(items.size - 1) as Request).continuation.resume(Unit)
                }
                // Focus tracking switches off once the focused bounds need a zero offset. If
                // focusedBounds() is null, tracking stays on.
                if (controller.trackingFocus) {
                    val currentPosition2 = controller.focusedBounds()
                    if (currentPosition2 != null && PackedOffset.areEqual(
                            controller.offsetFor(currentPosition2, controller.viewportSize),
                            PackedOffset.ZERO
                        )
                    ) {
                        controller.trackingFocus = false
                    }
                }
                // Computed last, after the request queue and the tracking flag have been updated.
                controller.animator.target = ScrollableController.computeTarget(controller)
            }

            4 -> {
                val state = target as ToggleHolder
                // The cast fails if flag holds anything other than a Boolean.
                val newValue = !(state.flag.value as Boolean)
                state.flag.value = newValue
            }

            // Delivers every scope's pending changes, then repeats for as long as
            // ObserverRegistry.drainChanges returns true.
            5 -> {
                do {
                    val registry = target as ObserverRegistry
                    // The monitor is reentrant, so a nested call on the same thread from inside
                    // onChanged would enter this block again. The sending flag is what stops
                    // nested delivery, and in that case the inner pass does nothing.
                    synchronized(registry.scopes) {
                        if (!registry.sending) {
                            registry.sending = true
                            try {
                                val scopes = registry.scopes
                                val size = scopes.size
                                if (size > 0) {
                                    val content = scopes.content
                                    var index = 0
                                    do {
                                        val scope = content[index] as ObservedScope
                                        val pending = scope.pending
                                        val count = pending.count
                                        for (j in 0 until count) {
                                            val item = pending.get(j)
                                            scope.onChanged(item)
                                        }
                                        // A scope's pending list is cleared only after all of its
                                        // items were delivered. If onChanged throws, the finally
                                        // block still resets sending, but that scope's items stay
                                        // pending.
                                        pending.clear()
                                    } while (++index < size)
                                }
                            } finally {
                                registry.sending = false
                            }
                        }
                    }
                } while (ObserverRegistry.drainChanges(target as ObserverRegistry))
            }

            // Settles queued focus invalidations in three passes. Properties nodes expand into the
            // focus targets beneath them, event nodes get a recomputed status, and then each
            // queued target is updated. All three queues must be empty at the end.
            6 -> {
                val focusController = target as FocusInvalidation
                for (propertiesNode in focusController.propertiesNodes) {
                    val node = (propertiesNode as ModifierNode).node
                    check(node.attached)
                    // Depth-first search with an explicit stack of initial capacity 16. If next's
                    // aggregateKindSet lacks the 0x400 bit, only its children are pushed.
                    // Otherwise the chain from next is followed through child links up to the
                    // first node with 0x400 in kindSet, which is collected if it is a
                    // FocusTargetNode, and nothing below it is pushed.
                    val stack = ItemVector(arrayOfNulls<ModifierNode>(16))
                    val child = node.child
                    if (child == null) {
                        NodeTraversal.addChildren(stack, node)
                    } else {
                        stack.add(child)
                    }
                    while (stack.isNotEmpty()) {
                        val next = stack.removeAt(stack.size - 1) as ModifierNode
                        if ((next.aggregateKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(stack, next)
                            continue
                        }
                        var current: ModifierNode? = next
                        while (current != null) {
                            if ((current.kindSet and 0x400) != 0) {
                                if (current is FocusTargetNode) {
                                    focusController.targetNodes.add(current)
                                }
                                break
                            }
                            current = current.child
                        }
                    }
                }
                // Cleared so these nodes are not expanded again. The checks at the end require
                // this queue to be empty.
                focusController.propertiesNodes.clear()
                // Holds targets that were already queued and also found under an event node. These
                // are refreshed below even when their own status does not change.
                val set1 = LinkedHashSet<FocusTargetNode>()
                for (eventNode in focusController.eventNodes) {
                    val node = (eventNode as ModifierNode).node
                    val attached = node.attached
                    var state = FocusStatus.Inactive
                    // A detached event node is reported Inactive without searching its subtree.
                    if (!attached) {
                        eventNode.onFocusChanged(state)
                        continue
                    }
                    check(attached)
                    val stack = ItemVector(arrayOfNulls<ModifierNode>(16))
                    val child = node.child
                    if (child == null) {
                        NodeTraversal.addChildren(stack, node)
                    } else {
                        stack.add(child)
                    }
                    var focusTarget: FocusTargetNode? = null
                    var multipleTargets = false
                    // noneInvalidated stays true only if no target found below this event node is
                    // already in targetNodes. When it turns false, this loop does not notify the
                    // event node.
                    var noneInvalidated = true
                    while (stack.isNotEmpty()) {
                        val next = stack.removeAt(stack.size - 1) as ModifierNode
                        if ((next.aggregateKindSet and 0x400) == 0) {
                            NodeTraversal.addChildren(stack, next)
                            continue
                        }
                        var current: ModifierNode? = next
                        while (current != null) {
                            if ((current.kindSet and 0x400) != 0) {
                                if (current is FocusTargetNode) {
                                    if (focusTarget != null) {
                                        multipleTargets = true
                                    }
                                    if (focusController.targetNodes.contains(current)) {
                                        set1.add(current)
                                        noneInvalidated = false
                                    }
                                    focusTarget = current
                                }
                                break
                            }
                            current = current.child
                        }
                    }
                    // With several targets, the status comes from a_2.p. With exactly one, it is
                    // that target's focusStatus, or Inactive if that is null. With none, it stays
                    // Inactive.
                    if (noneInvalidated) {
                        if (multipleTargets) {
                            state = androidx.compose.ui.focus.a_2.p(eventNode)
                        } else if (focusTarget != null) {
                            val targetState = focusTarget.focusStatus
                            if (targetState != null) {
                                state = targetState
                            }
                        }
                        eventNode.onFocusChanged(state)
                    }
                }
                focusController.eventNodes.clear()
                // Each attached target recomputes its state. a_2.x runs only if the status changed
                // or the target is in set1, so an unchanged target not found under any event node
                // is skipped. Detached targets are skipped entirely.
                for (targetNode in focusController.targetNodes) {
                    if (targetNode.attached) {
                        val oldState = targetNode.focusStatus
                        targetNode.updateState()
                        if (oldState == targetNode.focusStatus && !set1.contains(targetNode)) {
                            continue
                        }
                        androidx.compose.ui.focus.a_2.x(targetNode)
                    }
                }
                focusController.targetNodes.clear()
                set1.clear()
                // Any node queued again during the passes above would fail these checks.
                check(focusController.propertiesNodes.isEmpty())
                check(focusController.eventNodes.isEmpty())
                check(focusController.targetNodes.isEmpty())
            }

            7 -> (target as FocusTargetNode).invalidateFocus()
            // dismissed is set before onDismiss runs, so the callback already sees it as
            // dismissed.
            8 -> (target as DismissHandler).let {
                it.dismissed = true
                it.onDismiss()
            }

            9 -> (target as VisibilityHolder).shown.value = true
            // Marks every slot for forced recomposition. It requests a root update only when none
            // is pending, so no duplicate request is made.
            12 -> (target as SubcomposeHost).layoutState().let {
                val entries = it.slots.entries.iterator()
                while (entries.hasNext()) {
                    val entry = entries.next()
                    val node = entry.value as SlotState
                    node.forceRecompose = true
                }
                val root = it.root
                if (!root.delegate.pendingUpdate) {
                    root.requestUpdate(false)
                }
            }

            // Works through two pairs of parallel vectors: layoutNodes[i] with layoutKeys[i], and
            // modifierNodes[i] with modifierKeys[i]. Each keys vector must hold at least as many
            // entries as its node vector.
            13 -> {
                val owner = target as LocalsManager
                owner.invalidateScheduled = false
                val nodeSet = HashSet<ElementNode>()
                val layoutNodes = owner.layoutNodes
                val layoutNodeCount = layoutNodes.size
                val layoutKeys = owner.layoutKeys
                if (layoutNodeCount > 0) {
                    val content = layoutNodes.content
                    var i = 0
                    do {
                        val scope = content[i] as TreeNode
                        val oldRead = layoutKeys.content[i] as LocalKey
                        val head = scope.nodeChain.head as ModifierNode
                        if (head.attached) {
                            // Only attached heads are used. Consumers collect into nodeSet, a
                            // HashSet, so a node reached from several entries is refreshed once.
                            LocalsManager.invalidateConsumers(head, oldRead, nodeSet)
                        }
                    } while (++i < layoutNodeCount)
                }
                // Both queues are cleared even for detached entries, so those entries are dropped,
                // not retried.
                layoutNodes.clear()
                layoutKeys.clear()
                val modifierNodes = owner.modifierNodes
                val modifierNodeCount = modifierNodes.size
                val modifierKeys = owner.modifierKeys
                if (modifierNodeCount > 0) {
                    val content = modifierNodes.content
                    var i = 0
                    do {
                        val node: ModifierNode = content[i] as ElementNode
                        val read = modifierKeys.content[i] as LocalKey
                        if (node.attached) {
                            LocalsManager.invalidateConsumers(node, read, nodeSet)
                        }
                    } while (++i < modifierNodeCount)
                }
                modifierNodes.clear()
                modifierKeys.clear()

                // Refreshing starts only after both queues have been drained and cleared.
                val scopesIter = nodeSet.iterator()
                while (scopesIter.hasNext()) {
                    scopesIter.next().refresh()
                }
            }

            14 -> {
                val delegate = (target as TreeNode).delegate
                // A null lookaheadPass is skipped, so only the main pass is marked.
                delegate.mainPass.dirty = true
                val lookaheadPass = delegate.lookaheadPass
                if (lookaheadPass != null) {
                    lookaheadPass.dirty = true
                }
            }

            // Does nothing when there is no parent layer.
            15 -> (target as NodeLayer).parentLayer?.invalidateLayer()
            16 -> {
                val view = target as AndroidComposeView
                // Only a hover move or hover enter in e0 records the current uptime into f0 and
                // posts i0 to the view. A null e0 or any other action does nothing.
                view.e0?.let {
                    val action = it.actionMasked
                    if (action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_ENTER) {
                        view.f0 = SystemClock.uptimeMillis()
                        view.post(view.i0)
                    }
                }
            }

            // This kind has no effect of its own
            17 -> {}
            // Cancels with a null cause, and target must be a BaseTask.
            28 -> ((target as Task) as BaseTask).cancel(null)
            else -> (target as NavEventHost).events.post(Unit)
        }
    }

    /**
     * Kinds 1 and 21 both call checkCondition(), which branches on kind again: 1 walks view
     * parents and 21 releases an adapter reference.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ScopeUtils.fromContext((target as TaskScope).scopeContext())
            1 -> checkCondition()
            // The slot's current value must be a StateValue, and only its payload is returned.
            3 -> (((target as StateOwner).model.stateSlot as ObservableState).value as StateValue).payload
            10 -> (target as FlowSource).scope
            11 -> (target as FlowProvider).provideScope()
            18 -> {
                val paragraph = target as ParagraphInput
                // Pairs the paint's text locale with the text of the finished layout.
                val textLocale = paragraph.paragraphIntrinsics.textPaint.textLocale
                val text = paragraph.layout.text()
                ParagraphInfo(textLocale, text)
            }

            19 -> TextLayoutResult((target as TextLayoutHolder).layout)
            // Looks up the input method manager through the host view's context.
            20 -> (target as InputHost).view.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager

            21 -> checkCondition()
            // Passes false as fullEditor to the BaseInputConnection.
            22 -> (target as ViewHolderRef).let { BaseInputConnection(it.view, false) }

            // Registers the file's absolute path in a shared set and fails if the path is already
            // there, so a second active store for the same file is rejected. The check and the add
            // both happen under DataStoreFile.lock, so two callers cannot both pass the check.
            23 -> (target as DataStoreFile).let {
                val file = it.produceFile() as File
                val path = file.absolutePath
                synchronized(DataStoreFile.lock) {
                    val activeFiles = DataStoreFile.activeFiles
                    check(path !in activeFiles) {
                        "There are multiple DataStores active for the same file: $file. You should either " +
                                "maintain your DataStore as a singleton or confirm that there is no two DataStore's " +
                                "active on the same file (by confirming that the scope is cancelled)."
                    }
                    activeFiles.add(path)
                }
                file
            }

            24 -> AdSessionController.forOwner(target as androidx.lifecycle.m1_2)
            25 -> (target as ScopedState).let {
                NavGraphProvider(it.context, it.navigators)
            }

            // Builds a navigation controller for the fragment. It binds the controller's lifecycle
            // owner and host state, adds two navigators, restores and registers saved state, and
            // sets a graph if an id is known.
            26 -> {
                val fragment = target as NavHostFragment
                // Fragment.context is null until the fragment is attached.
                val ctx = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val controller: ScopedState = FragmentScopedState(ctx)
                // Skipped when the fragment is already the owner, so the observer is not handed to
                // the same lifecycle twice.
                if (fragment != controller.lifecycleOwner) {
                    controller.lifecycleOwner?.lifecycle?.c(controller.lifecycleObserver)
                    controller.lifecycleOwner = fragment
                    fragment.lifecycle.a(controller.lifecycleObserver)
                }
                val viewModelStore = fragment.viewModelStore
                val hostLifecycleState = controller.hostState
                val factory = HostLifecycleState.factory
                // Host state is replaced only when it differs from the instance obtained from the
                // fragment's view model store. A non-empty back queue throws here, because the
                // store must be set before any graph.
                if (hostLifecycleState != (androidx.appcompat.app.c_2(viewModelStore, factory, 0)
                        .o(HostLifecycleState::class.java) as HostLifecycleState)
                ) {
                    if (!controller.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    controller.hostState = androidx.appcompat.app.c_2(viewModelStore, factory, 0)
                        .o(HostLifecycleState::class.java) as HostLifecycleState
                }
                val navigator = DialogHostNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager
                )
                controller.navigators.add(navigator)
                val navigator2 = ContainerNavigator(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    fragment.id.takeIf { id -> id != 0 && id != -1 }
                        ?: R.id.nav_host_fragment_container
                )
                controller.navigators.add(navigator2)
                val bundle2 = fragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
                if (bundle2 != null) {
                    // The class loader is set first so the parcelables inside the bundle can be
                    // unmarshalled with the app's classes.
                    bundle2.classLoader = ctx.classLoader
                    controller.navigatorState = bundle2.getBundle("android-support-nav:controller:navigatorState")
                    controller.backStackState = bundle2.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackEntryGroup = controller.savedBackStacks
                    // Cleared before restoring so old entries do not mix with the saved ones.
                    backStackEntryGroup.clear()
                    val iArr = bundle2.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stringArrayList = bundle2.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The destination ids and back stack ids are parallel lists, so iArr[i] maps
                    // to stringArrayList[i]. Both must be present or neither is used, and the
                    // string list must be at least as long as the id array.
                    if (iArr != null && stringArrayList != null) {
                        var i2 = 0
                        for (destId in iArr) {
                            controller.backStackIdMap.put(destId, stringArrayList[i2])
                            i2++
                        }
                    }
                    // Each listed id has its own parcelable array under a key ending in that id.
                    // Ids without an array are skipped, and the rest become deques in their saved
                    // order.
                    val stateIds = bundle2.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (ids in stateIds) {
                            val state = bundle2.getParcelableArray(
                                "android-support-nav:controller:backStackStates:$ids"
                            )
                            if (state != null) {
                                val states = ArrayDeque<NavBackStackEntryState>(state.size)
                                val array = state.iterator()
                                while (array.hasNext()) {
                                    val item = array.next()
                                    states.addLast(item as NavBackStackEntryState)
                                }
                                backStackEntryGroup.put(ids, states)
                            }
                        }
                    }
                    controller.deepLinkHandled = bundle2.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // Registered under the same key that was just read, after the restore is finished.
                fragment.savedStateRegistry.c(
                    "android-support-nav:fragment:navControllerState",
                    androidx.activity.d_2(controller, 3)
                )
                // A graph id saved earlier is read into fragment.c before the saver for that key
                // is registered.
                fragment.savedStateRegistry.a("android-support-nav:fragment:graphId")?.let {
                    fragment.c = it.getInt("android-support-nav:fragment:graphId")
                }
                val registry = fragment.savedStateRegistry
                registry.c("android-support-nav:fragment:graphId", androidx.activity.d_2(fragment, 4))
                val graphId = fragment.c
                // A nonzero saved id wins. Otherwise the id and the start destination arguments
                // come from the fragment arguments. For example, saved id 0 with argument id 0
                // leaves the controller without a graph.
                if (graphId != 0) {
                    controller.setGraph((controller.graphProvider.value as NavGraphProvider).load(graphId), null)
                } else {
                    val arguments = fragment.arguments
                    val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs: Bundle? =
                        arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentGraphId != 0) {
                        controller.setGraph(
                            (controller.graphProvider.value as NavGraphProvider).load(argumentGraphId),
                            startDestinationArgs
                        )
                    }
                }
                controller
            }

            // Takes the newest event in the store's snapshot. It returns that event only if it is
            // a RefreshUpdate whose load type is REFRESH, and an empty snapshot or any other event
            // yields null.
            27 -> (((target as NavEntryHolder).state.store as PageEventStore).events
                .snapshot()
                .lastOrNull() as LoadStateUpdate?)
                ?.let {
                    if (it is RefreshUpdate &&
                        it.loadType == LoadType.REFRESH
                    ) it else null
                }

            else -> {
                // Every remaining kind runs its side effect, and the call yields Unit.
                runEffect()
                Unit
            }
        }
    }

}
