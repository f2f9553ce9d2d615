/*
 * Bundles many unrelated deferred jobs into one Runnable. The int given at construction selects
 * which branch of run() executes, and the stored Object is cast to whatever type that branch
 * expects. Callers post an instance to a handler, executor or view so the job runs later on that
 * thread. Some branches re-post work: the auto-scroll step re-queues this same object on the next
 * animation frame, and the container teardown posts a separate web-view cleanup job with selector
 * 17. The helpers c(), d() and b() hold the longer bodies used by selectors 20, 23 and 9.
 */
package androidx.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.g4_2;
import androidx.appcompat.widget.y1_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.g0;
import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.adcolony.sdk.AdColonyAdViewActivity;
import com.adcolony.sdk.AdColonyInterstitialActivity;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.Lock;

import media.SampleBuffer;
import media.StreamPeriod;

import org.json.JSONException;

import app.ad.AdContainer;
import app.ad.AdController;
import app.ad.AdJsonObject;
import ad.AdOptionsRequest;
import app.ad.AdPageHost;
import app.ad.AdRegistry;
import ad.AdRuntime;
import app.ad.AdSession;
import app.ad.AdSessionListener;
import app.ad.AdSessionNode;
import app.ad.AdUtils;
import app.ad.AdVideoView;
import app.ad.BaseWebClient;
import app.ad.Message;
import ad.MessageContext;
import app.ad.MessageHandler;
import ad.MessageRouter;
import ad.MessageSender;
import app.ad.MessageTask;
import ad.ModuleWebView;
import ad.SessionCallback;
import app.ad.WebViewHolder;
import batch.MessageBatcher;
import collections.IterableMap;
import constraints.ConstraintChecker;
import control.AdSessionController;
import dispatch.QueueWorker;
import dispatch.WorkItem;
import drawable.AnimatedDrawableContainer;
import extract.OutputTarget;
import future.PendingResult;
import logging.LogHelper;
import parse.StreamParser;
import runtime.WorkRuntime;
import session.SessionHandle;
import spec.WorkSpecRecord;
import state.StateHolder;
import storage.DatabaseWrapper;
import sync.CompletionFlag;
import tracking.ObserverEntry;
import tracking.TableChangeTracker;

public final class f_2 implements Runnable {
    // Selects the task that run() performs on b
    public final int a;
    /**
     * Target of the selected task. Its runtime class must match the cast used by the branch that a
     * selects, or run() throws ClassCastException when that branch reaches the cast.
     */
    public final Object b;

    public f_2(int type, Object target) {
        this.a = type;
        this.b = target;
    }

    /**
     * Stores the same two fields as the other constructor with the parameters swapped, so callers
     * may pass either (selector, target) or (target, selector), as c() does with new
     * f_2(webViewHolder, 17).
     */
    public f_2(Object target, int type) {
        this.a = type;
        this.b = target;
    }

    /**
     * Tears down an ad container. It first unregisters each handler from the shared message
     * router, reading handlerNames and handlers as parallel lists indexed together, then clears
     * every view map and finally marks the container destroyed.
     */
    private void c() {
        int index = 0;
        while (index < ((AdContainer) this.b).handlers.size()) {
            String name = (String) ((AdContainer) this.b).handlerNames.get(index);
            MessageHandler messageHandler = (MessageHandler) ((AdContainer) this.b).handlers.get(index);
            MessageRouter router = com.facebook.appevents.h_2.g().getMessageRouter();
            // The router's handler map is locked while removing, so a concurrent registration
            // cannot modify the same list mid-removal. A name with no list is skipped.
            synchronized (router.handlers) {
                ArrayList arrayList = (ArrayList) router.handlers.get(name);
                if (arrayList != null) {
                    arrayList.remove(messageHandler);
                }
            }
            index++;
        }
        ((AdContainer) this.b).handlerNames.clear();
        ((AdContainer) this.b).handlers.clear();
        ((AdContainer) this.b).removeAllViews();
        // The active and last child references are dropped after removeAllViews, so the container
        // keeps no pointer to a detached child.
        AdContainer adContainer = (AdContainer) this.b;
        adContainer.activeChild = null;
        adContainer.lastChild = null;
        // Module web views are left in place. Page hosts are removed from the controller's module
        // map and unregistered from the router by their ids. Any other holder is flagged destroyed
        // and its cleanup is posted as selector 17; the flag prevents a second post for the same
        // holder.
        for (WebViewHolder webViewHolder : (Collection<WebViewHolder>) adContainer.webViews.values()) {
            if (!(webViewHolder instanceof ModuleWebView)) {
                if (webViewHolder instanceof AdPageHost) {
                    AdController controller = com.facebook.appevents.h_2.g();
                    AdPageHost pageHost = (AdPageHost) webViewHolder;
                    controller.modulesById.remove(Integer.valueOf(pageHost.getModuleId()));
                    MessageRouter messageRouter = controller.messageRouter;
                    messageRouter.getClass();
                    messageRouter.unregisterModule(pageHost.getAdcModuleId());
                } else if (!webViewHolder.destroyed) {
                    webViewHolder.destroyed = true;
                    AdUtils.post(new f_2(webViewHolder, 17));
                }
            }
        }
        // Each video view is released and flagged as released before the map holding it is cleared
        // below.
        for (AdVideoView adVideoView : (Collection<AdVideoView>) ((AdContainer) this.b).videoViews.values()) {
            adVideoView.release();
            adVideoView.released = true;
        }
        ((AdContainer) this.b).videoViews.clear();
        ((AdContainer) this.b).childViews.clear();
        ((AdContainer) this.b).webViews.clear();
        ((AdContainer) this.b).viewTypes.clear();
        ((AdContainer) this.b).viewTags.clear();
        ((AdContainer) this.b).viewIds.clear();
        ((AdContainer) this.b).viewNames.clear();
        ((AdContainer) this.b).destroyed = true;
    }

    /**
     * Flushes the batcher's pending messages as one serialized payload while holding the batcher's
     * own lock, so messages added from another thread wait until this flush ends.
     */
    private void d() {
        MessageBatcher batcher = (MessageBatcher) this.b;
        synchronized (batcher) {
            try {
                // An empty batch sends nothing and leaves the list untouched.
                if (((List) batcher.pendingMessages).size() > 0) {
                    // The list is cleared after a successful send and also when serialization or
                    // sending throws, so a failed batch is dropped rather than kept for the next
                    // flush.
                    String payload = batcher.serialize((MessageContext) batcher.context, (List) batcher.pendingMessages);
                    ((MessageSender) batcher.sender).send(payload);
                    ((List) batcher.pendingMessages).clear();
                }
            } catch (IOException ignored) {
                ((List) batcher.pendingMessages).clear();
            } catch (JSONException e) {
                ((List) batcher.pendingMessages).clear();
            }
        }
    }

    /**
     * Collects the integer in column 0 of every modification-log row whose invalidated flag is 1.
     * When at least one row is found, it runs the tracker's cleanup statement. For example,
     * flagged rows with ids 2 and 5 give {2, 5} and one cleanup call, while no flagged rows give
     * an empty set and no cleanup.
     */
    public final HashSet b() {
        HashSet hashSet = new HashSet();
        Cursor cursor = ((TableChangeTracker) this.b).database.query(new a0_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(Integer.valueOf(cursor.getInt(0)));
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        if (!hashSet.isEmpty()) {
            ((TableChangeTracker) this.b).cleanupStatement.execute();
        }
        return hashSet;
    }

    @Override
    public final void run() {
        // Each case casts b to its own type. Any selector not listed, such as 28, falls through to
        // the default branch and treats b as a media view.
        switch (this.a) {
            case 0:
                try {
                    l_2.access$001((l_2) this.b);
                    return;
                } catch (IllegalStateException e) {
                    // Only the IllegalStateException with this exact message, which is thrown
                    // after the activity's state has been saved, is swallowed, so a late back
                    // press is dropped. Any other IllegalStateException is rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                    return;
                }
            case 1:
                AnimatedDrawableContainer drawableContainer = (AnimatedDrawableContainer) this.b;
                // Restarts the drawable container's animation and then invalidates it so the next
                // frame draws the new state.
                drawableContainer.animate(true);
                drawableContainer.invalidateSelf();
                return;
            case 2:
                y1_2 dropDownView = (y1_2) this.b;
                dropDownView.l = null;
                dropDownView.drawableStateChanged();
                return;
            case 3:
                ActionMenuView actionMenuView = ((Toolbar) this.b).a;
                if (actionMenuView == null) {
                    return;
                }
                androidx.appcompat.widget.n_2 menuPresenter = actionMenuView.t;
                if (menuPresenter != null) {
                    menuPresenter.l();
                    return;
                }
                return;
            case 4:
                AndroidComposeView composeView = (AndroidComposeView) this.b;
                // Removing pending copies of this runnable first keeps the resend from running
                // again off an older post.
                composeView.removeCallbacks(this);
                MotionEvent motionEvent = composeView.e0;
                if (motionEvent != null) {
                    // Tool type 3 is MotionEvent.TOOL_TYPE_MOUSE.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    // For a mouse, nothing is resent after hover exit (10) or up (1); for other
                    // tools, nothing is resent only after up. Otherwise the last event is resent
                    // as a hover move (7) when it was a hover move or hover enter (9), else as a
                    // move (2). For example, a mouse hover enter resends as 7, and a finger move
                    // resends as 2.
                    boolean shouldResend = isMouse ? (actionMasked != 10 && actionMasked != 1) : actionMasked != 1;
                    if (shouldResend) {
                        composeView.G(motionEvent, (actionMasked == 7 || actionMasked == 9) ? 7 : 2, composeView.f0, false);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                androidx.core.widget.g_2 autoScroll = (androidx.core.widget.g_2) this.b;
                if (autoScroll.o) {
                    // When m is set, it is cleared once and the scroller's timestamps are reset to
                    // now with g at -1 and h at 0.5, before the first step is computed.
                    if (autoScroll.m) {
                        autoScroll.m = false;
                        androidx.core.widget.a_2 startScroller = autoScroll.a;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        startScroller.e = startTime;
                        startScroller.g = -1L;
                        startScroller.f = startTime;
                        startScroller.h = 0.5f;
                    }
                    androidx.core.widget.a_2 scroller = autoScroll.a;
                    // The loop stops when the scroller's end time g plus i has passed, or when f()
                    // returns false. Clearing o then keeps a later run from continuing.
                    if (!(scroller.g > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.g + ((long) scroller.i)) && autoScroll.f()) {
                        if (autoScroll.n) {
                            autoScroll.n = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // A cancel event (action 3) is sent once to the target view so it
                            // drops its in-progress touch before scrolling starts.
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroll.c.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // An f of 0 means no start time was recorded, and the step throws instead
                        // of computing a delta.
                        if (scroller.f != 0) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float value = scroller.a(now);
                            long elapsed = now - scroller.f;
                            scroller.f = now;
                            // The step is scaled by 4v − 4v², which peaks at v = 0.5. For example,
                            // v = 0.5, 16 ms elapsed and d = 10 give 16 × 1 × 10 = 160, truncated
                            // to an int before scrolling.
                            float delta = (elapsed * ((((-4.0f) * value) * value) + (4.0f * value))) * scroller.d;
                            int scrollBy = (int) delta;
                            androidx.core.widget.h_2.b(autoScroll.q, scrollBy);
                            // Re-posting this same object on the next animation frame repeats the
                            // step until the stop condition above is met.
                            ViewCompat.postOnAnimation(autoScroll.c, this);
                            return;
                        }
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    autoScroll.o = false;
                    return;
                }
                return;
            case 6:
                ((StateHolder) this.b).setState(0);
                return;
            case 7:
                Object pendingValue;
                // The pending value is swapped for the sentinel g0.k under lock a, so a later post
                // starts from the sentinel. f() is then called with the taken value outside the
                // lock.
                synchronized (((g0) this.b).a) {
                    pendingValue = ((g0) this.b).f;
                    ((g0) this.b).f = g0.k;
                }
                ((g0) this.b).f(pendingValue);
                return;
            case 8:
                StreamPeriod streamPeriod = (StreamPeriod) ((OutputTarget) this.b);
                // Each sample buffer is reset, and any session it holds is released with that
                // buffer's event source and cleared along with its format. The parser is then
                // released and the holder's references are nulled.
                SampleBuffer[] sampleBuffers = streamPeriod.sampleBuffers;
                int length = sampleBuffers.length;
                for (int bufferIndex = 0; bufferIndex < length; bufferIndex++) {
                    SampleBuffer sampleBuffer = sampleBuffers[bufferIndex];
                    sampleBuffer.reset(true);
                    SessionHandle sessionHandle = sampleBuffer.session;
                    if (sessionHandle != null) {
                        sessionHandle.release(sampleBuffer.eventSource);
                        sampleBuffer.session = null;
                        sampleBuffer.sessionFormat = null;
                    }
                }
                androidx.appcompat.app.c_2 parserHolder = streamPeriod.parserHolder;
                StreamParser parser = (StreamParser) parserHolder.c;
                if (parser != null) {
                    parser.release();
                    parserHolder.c = null;
                }
                parserHolder.d = null;
                return;
            case 9:
                // Holding the read side of the close lock keeps the database from being closed
                // while the invalidation log is read.
                Lock readLock = ((TableChangeTracker) this.b).database.closeLock.readLock();
                Set invalidatedIds = null;
                try {
                    readLock.lock();
                    // Skips the refresh when the tracker cannot initialize, when no refresh was
                    // pending, or when the writable database is already in a transaction.
                    // compareAndSet consumes the pending flag, so concurrent runs read the log
                    // only once per request.
                    if (!((TableChangeTracker) this.b).ensureInitialized()
                            || !((TableChangeTracker) this.b).refreshPending.compareAndSet(true, false)
                            || ((DatabaseWrapper) ((TableChangeTracker) this.b).database.openHelper.getWritableDatabase()).database.inTransaction()) {
                        return;
                    }
                    // With transactions enabled, the read and the cleanup statement inside b()
                    // commit together or not at all.
                    if (((TableChangeTracker) this.b).database.useTransactions) {
                        DatabaseWrapper writableDatabase = (DatabaseWrapper) ((TableChangeTracker) this.b).database.openHelper.getWritableDatabase();
                        writableDatabase.beginTransaction();
                        try {
                            invalidatedIds = b();
                            writableDatabase.setTransactionSuccessful();
                        } finally {
                            writableDatabase.endTransaction();
                        }
                    } else {
                        invalidatedIds = b();
                    }
                } catch (IllegalStateException | SQLiteException ignored) {
                    // The refresh is skipped when the database cannot be read
                } finally {
                    readLock.unlock();
                }
                // Observers are consulted only when at least one table id was invalidated.
                if (invalidatedIds != null && !invalidatedIds.isEmpty()) {
                    IterableMap observers = ((TableChangeTracker) this.b).observers;
                    synchronized (observers) {
                        java.util.Iterator iterator = observers.iterator();
                        if (iterator.hasNext()) {
                            ((ObserverEntry) ((Map.Entry) iterator.next()).getValue()).getClass();
                            throw null;
                        }
                    }
                    return;
                }
                return;
            case 10:
                ViewPager viewPager = (ViewPager) this.b;
                // Sets the pager's scroll state to idle (0) first, then repopulates its pages.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            case 11:
                androidx.viewpager2.adapter.f_2 fragmentAdapter = (androidx.viewpager2.adapter.f_2) this.b;
                fragmentAdapter.j = false;
                fragmentAdapter.d();
                return;
            case 12:
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.b;
                // Runs the delegate worker named in the input data only after checking its
                // constraints. An empty name, a factory that returns no worker, or a missing work
                // spec each complete d with a new p_2. Unmet constraints complete d with a new
                // q_2.
                String className = constraintTrackingWorker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                if (TextUtils.isEmpty(className)) {
                    androidx.work.t_2 emptyLogger = androidx.work.t_2.f();
                    int emptyTag = ConstraintTrackingWorker.f;
                    emptyLogger.e();
                    constraintTrackingWorker.d.h(new androidx.work.p_2());
                    return;
                }
                if ((constraintTrackingWorker.e = constraintTrackingWorker.getWorkerFactory().a(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.a)) == null) {
                    androidx.work.t_2 missingLogger = androidx.work.t_2.f();
                    int missingTag = ConstraintTrackingWorker.f;
                    missingLogger.d();
                    constraintTrackingWorker.d.h(new androidx.work.p_2());
                    return;
                }
                WorkSpecRecord workSpec = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).database.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
                if (workSpec == null) {
                    constraintTrackingWorker.d.h(new androidx.work.p_2());
                    return;
                }
                ConstraintChecker constraintChecker = new ConstraintChecker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                // The checker is given only this worker's spec, so areAllConstraintsMet checks
                // just this id.
                constraintChecker.replace(Collections.singletonList(workSpec));
                if (!constraintChecker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                    androidx.work.t_2 notMetLogger = androidx.work.t_2.f();
                    int notMetTag = ConstraintTrackingWorker.f;
                    String.format("Constraints not met for delegate %s. Requesting retry.", className);
                    notMetLogger.d();
                    constraintTrackingWorker.d.h(new androidx.work.q_2());
                    return;
                }
                androidx.work.t_2 metLogger = androidx.work.t_2.f();
                int metTag = ConstraintTrackingWorker.f;
                String.format("Constraints met for delegate %s", className);
                metLogger.d();
                try {
                    PendingResult startWork = constraintTrackingWorker.e.startWork();
                    // The delegate's future is observed through a listener on the background
                    // executor, which hands its outcome back to this worker.
                    startWork.addListener(new androidx.appcompat.widget.j_2(11, constraintTrackingWorker, startWork), constraintTrackingWorker.getBackgroundExecutor());
                    return;
                } catch (Throwable error) {
                    androidx.work.t_2 errorLogger = androidx.work.t_2.f();
                    int errorTag = ConstraintTrackingWorker.f;
                    String.format("Delegated worker %s threw exception in startWork.", className);
                    errorLogger.d(new Throwable[]{error});
                    synchronized (constraintTrackingWorker.b) {
                        if (constraintTrackingWorker.c) {
                            androidx.work.t_2.f().d();
                            constraintTrackingWorker.d.h(new androidx.work.q_2());
                            return;
                        }
                        constraintTrackingWorker.d.h(new androidx.work.p_2());
                        return;
                    }
                }
            case 13:
                // Waits up to 15000 ms for the controller's ready flag; an interrupt ends the wait
                // early. It then sends the requested options as a set-options message, and the
                // send happens however the wait ended.
                ExecutorService executorService = AdRuntime.executor;
                AdController adController = com.facebook.appevents.h_2.g();
                CompletionFlag readyFlag = adController.readyFlag;
                synchronized (readyFlag) {
                    if (!readyFlag.completed) {
                        try {
                            readyFlag.wait(15000L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                }
                boolean ready = adController.readyFlag.completed;
                AdJsonObject optionsMessage = new AdJsonObject();
                com.bumptech.glide.f_2.k(optionsMessage, "options", ((AdOptionsRequest) this.b).options);
                new Message(1, optionsMessage, "Options.set_options").send();
                return;
            case 14:
                // Removes the session from the registry's map under its lock, drops its view from
                // the registry, and announces the destroyed id. It then decrements the owner's
                // active-session count; when the count goes from 1 to 0, onAllSessionsClosed runs.
                Context context = com.facebook.appevents.h_2.b;
                if (context instanceof AdColonyAdViewActivity) {
                    ((AdColonyAdViewActivity) context).e();
                }
                g4_2 sessionRegistry = com.facebook.appevents.h_2.g().getSessionRegistry();
                String sessionId = ((AdSession) this.b).id;
                synchronized (sessionRegistry.g) {
                    AdSession removedSession = (AdSession) ((Map) sessionRegistry.f).remove(sessionId);
                }
                sessionRegistry.l(((AdSession) this.b).view);
                AdJsonObject destroyedMessage = new AdJsonObject();
                com.bumptech.glide.f_2.j(destroyedMessage, "id", ((AdSession) this.b).id);
                new Message(1, destroyedMessage, "AdSession.on_ad_view_destroyed").send();
                SessionCallback callback = ((AdSession) this.b).callback;
                if (callback != null) {
                    AdController owner = (AdController) ((androidx.appcompat.app.v_2) callback).b;
                    int remaining = owner.activeSessions - 1;
                    owner.activeSessions = remaining;
                    if (remaining == 0) {
                        owner.onAllSessionsClosed();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                // Does nothing while the current context is an interstitial activity. Otherwise it
                // notifies the node's controller, if the node has one.
                if (com.facebook.appevents.h_2.b instanceof AdColonyInterstitialActivity) {
                    return;
                }
                AdSessionNode sessionNode = (AdSessionNode) this.b;
                AdSessionController adSessionController = sessionNode.controller;
                if (adSessionController != null) {
                    adSessionController.onNodeReady(sessionNode);
                    return;
                }
                return;
            case 16:
                ((xj.a_2) this.b).invoke();
                return;
            case 17:
                // Detaches the web view's chrome client, replaces its page client, clears its
                // cache and children, and loads a blank page. This leaves the holder inert after
                // the teardown in c() has flagged it destroyed.
                WebViewHolder destroyedView = (WebViewHolder) this.b;
                destroyedView.setWebChromeClient(null);
                destroyedView.setWebViewClient(new BaseWebClient(destroyedView, 1));
                destroyedView.clearCache(true);
                destroyedView.removeAllViews();
                destroyedView.loadUrl("about:blank");
                return;
            case 18:
                ((AdPageHost) this.b).removeJavascriptInterface("NativeLayer");
                return;
            case 19:
                AdSessionListener adSessionListener = (AdSessionListener) this.b;
                // Reports the unfilled request for the listener's key. When no context is
                // available, it also writes a log entry explaining why.
                adSessionListener.onRequestNotFilled(AdRuntime.lookup(adSessionListener.key));
                if (!com.facebook.appevents.h_2.i()) {
                    LogHelper.log(((StringBuilder) LogHelper.newEntry(20, 0, "RequestNotFilled called for AdView due to a missing context. ").text).toString(), 0, 0, true);
                    return;
                }
                return;
            case 20:
                c();
                return;
            case 21:
                ModuleWebView.refresh((ModuleWebView) this.b);
                return;
            case 22:
                ((androidx.appcompat.app.c_2) this.b).j();
                return;
            case 23:
                d();
                return;
            case 24:
                AdJsonObject hookMessage = new AdJsonObject();
                // Wraps b as the message text of an open_hook custom message sent to the
                // controller.
                com.bumptech.glide.f_2.j(hookMessage, "type", "open_hook");
                com.bumptech.glide.f_2.j(hookMessage, "message", (String) this.b);
                new Message(0, hookMessage, "CustomMessage.controller_send").send();
                return;
            case 25:
                // Sends a heartbeat. When the check passes, it schedules a MessageTask with
                // selector 28 after the interval from a timer built on the controller's heartbeat
                // settings, and stores that task on the registry.
                new Message("AdColony.heartbeat", 1).send();
                AdRegistry adRegistry = (AdRegistry) this.b;
                adRegistry.getClass();
                if (com.facebook.appevents.h_2.t()) {
                    androidx.emoji2.text.x_2 heartbeatTimer = new androidx.emoji2.text.x_2(com.facebook.appevents.h_2.g().heartbeatSettings);
                    MessageTask messageTask = new MessageTask(28, adRegistry, heartbeatTimer);
                    adRegistry.heartbeatTask = messageTask;
                    AdUtils.postDelayed(messageTask, heartbeatTimer.a());
                    return;
                }
                return;
            case 26:
                com.bumptech.glide.p_2 glideTarget = (com.bumptech.glide.p_2) this.b;
                glideTarget.c.j(glideTarget);
                return;
            case 27:
                QueueWorker queueWorker = (QueueWorker) this.b;
                // Processes queued items for as long as the thread runs
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks for the next item. This case returns only when the
                            // thread is interrupted.
                            queueWorker.process((WorkItem) queueWorker.queue.remove());
                        }
                    } catch (InterruptedException e) {
                        // Restoring the interrupt flag before returning lets the thread's owner
                        // see that the thread was interrupted.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            default:
                // Rebuilds the media view. It clears the view's children and old component API,
                // creates a new media view API through the dynamic loader for the stored context,
                // attaches it, and initializes it with the stored constructor parameters.
                MediaView mediaView = (MediaView) this.b;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
        }
    }
}
