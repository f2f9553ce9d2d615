/*
 * Runs one of many small jobs, chosen by an integer action code, so a single Runnable type can
 * carry every kind of work this layer hands off. The constructor stores the code and two untyped
 * objects, target and payload. run() casts those objects to whatever types its branch expects, so
 * whoever creates the task must pair the code with matching objects or the cast throws
 * ClassCastException. Most branches read a Message's JSON, act on views, session stores, reward
 * callbacks or the file system, and answer with message.reply(...).send() carrying a success flag.
 * The file branches share one fixed order: prepare() on the file manager first, then the work and
 * the reply, then FileUtils.finish on the dispatcher's target last.
 */
package app.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.v_2;
import androidx.appcompat.widget.g4_2;
import androidx.emoji2.text.x_2;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.iab.omid.library.adcolony.adsession.FriendlyObstructionPurpose;

import com.facebook.appevents.h_2;
import com.bumptech.glide.f_2;
import ads.support.MultiHandler;
import net.jalvovia.cache.ControllerCommand;
import streams.FileSegmentStream;
import storage.FileUtils;
import mediation.RewardEntry;
import mediation.RewardRegistry;
import dialogs.DialogHolder;
import lists.ListHolder;
import logging.LogSettings;
import logging.Logger;
import bidding.SignalContext;
import signals.SignalResult;
import sessions.AdSessionController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Holds no state beyond its three final fields, so each instance describes exactly one job and
 * run() decides everything from action.
 */
public final class MessageTask implements Runnable {

    /**
     * Selects the branch in run(); codes 0 to 27 have their own cases, and every other value falls
     * to the heartbeat branch at the end.
     */
    public final int action;
    /**
     * Object the chosen branch works on; its runtime type depends entirely on action.
     */
    public final Object target;
    /**
     * Input data for the branch, most often a Message, a String or a Context, cast the same way as
     * target.
     */
    public final Object payload;

    /**
     * Accepts a bundle entry name only if none of its segments, split on forward or back slashes,
     * is exactly "..". For example "img/a.png" passes, while "a/../b" and "..\x" fail. Empty
     * segments from doubled slashes and a lone "." are still accepted.
     */
    private static boolean isBundleEntryName(String fileName) {
        for (String segment : fileName.split("[/\\\\]")) {
            if (segment.equals("..")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores the action code with its target and payload; all three fields are final and are read
     * only by run().
     */
    public MessageTask(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Sets the same three fields with the arguments in reverse order, payload first and action
     * last.
     */
    public MessageTask(Object payload, Object target, int action) {
        this.action = action;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Read once so that every logging branch below sends through the same settings object.
        final LogSettings settings = LogSettings.instance;
        switch (action) {
            case 0: {
                // Delivers a named event to the listener registered under the payload string; when
                // no listener is registered the event is dropped. Any RuntimeException from the
                // casts or the listener is swallowed, so this branch never throws.
                try {
                    String typeString = (String) payload;
                    AdController controller = h_2.g();
                    MessageListener listener = controller.listeners.get(typeString);
                    if (listener != null) {
                        // The schema is built from payload and then target, both of which must be
                        // Strings here.
                        ColumnSchema schema = new ColumnSchema((String) payload, (String) target);
                        listener.onMessage(schema);
                    }
                } catch (RuntimeException ignored) {
                }
                return;
            }
            case 1: {
                final String url = (String) payload;
                // An empty string is treated as failure: fail() is called on the signal result,
                // and the success callback never sees the value.
                if (!url.isEmpty()) {
                    ((SignalCallbacks) ((SignalResult) ((SignalContext) target).adSignal).callbacks).onSuccess(url);
                } else {
                    ((SignalResult) ((SignalContext) target).adSignal).fail();
                }
                return;
            }
            case 2: {
                // Cases 2 and 3 both parse the payload text into an AdJsonObject and differ only
                // in the receiver that gets it.
                AdJsonObject json = AdEventParser.parse((String) payload);
                AdSessionListener listener = (AdSessionListener) target;
                listener.onEvent(json);
                return;
            }
            case 3: {
                AdJsonObject json = AdEventParser.parse((String) payload);
                AdSessionController controller = (AdSessionController) target;
                controller.handleEvent(json);
                return;
            }
            case 4: {
                Context context = (Context) payload;
                AdVideoView videoView = (AdVideoView) target;
                // The overlay is created before its size is worked out, and it is placed last with
                // explicit layout params.
                videoView.overlay = new FaceItem(videoView, context);
                // The overlay is a square of 4 density units; at density 2.0 that is 8 px. A top
                // margin of container height minus 8 then puts it flush with the bottom edge, on
                // the left, since gravity is none.
                int sizePx = (int) (4 * videoView.density);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(sizePx, sizePx);
                lp.setMargins(0, videoView.container.height - (int) (4 * videoView.density), 0, 0);
                lp.gravity = Gravity.NO_GRAVITY;
                videoView.container.addView(videoView.overlay, lp);
                return;
            }
            case 5: {
                ViewMessageHandler handler = (ViewMessageHandler) target;
                AdContainer container = handler.owner;
                Message message = (Message) payload;
                AdJsonObject json = message.json;
                // The id keys both the webViews and views maps of the container, so a later create
                // with the same id replaces the earlier entry in both.
                int id = json.getInt("id");
                boolean isModule = json.getBoolean("is_module");
                WebViewHolder view = null;
                AdController controller = h_2.g();
                // A module WebView must already exist in the controller's moduleWebViews map. An
                // unknown module_id is only logged and leaves view null, so no reply is sent.
                if (isModule) {
                    WebViewHolder webViewHolder = controller.moduleWebViews.get(json.getInt("module_id"));
                    if (webViewHolder != null) {
                        webViewHolder.attach(message, id, container);
                        webViewHolder.update();
                        view = webViewHolder;
                    } else {
                        MultiHandler logger = new MultiHandler(20, 0);
                        logger.appendString("Module WebView created with invalid id").sendLog(settings);
                    }
                } else {
                    try {
                        // A RuntimeException while building a non-module WebView is logged and
                        // AdEventParser.disable() is called, which stops further work rather than
                        // just failing this one message.
                        view = WebViewHolder.create(container.context, message, id, container);
                    } catch (RuntimeException e) {
                        MultiHandler logger = new MultiHandler(20, 0);
                        logger.appendString(e.toString() + ": during WebView initialization.").appendString(" Disabling AdColony.")
                                .sendLog(settings);
                        AdEventParser.disable();
                    }
                }
                // Only a view that was found or built is registered and answered. The reply always
                // carries module_id, and carries mraid_module_id as well when the view is an
                // AdSessionHandler.
                if (view != null) {
                    container.webViews.put(id, view);
                    container.views.put(id, view);
                    AdJsonObject reply = new AdJsonObject();
                    f_2.r(view.getWebViewModuleId(), reply, "module_id");
                    if (view instanceof AdSessionHandler) {
                        f_2.r(((AdSessionHandler) view).getAdcModuleId(), reply, "mraid_module_id");
                    }
                    message.reply(reply).send();
                    container.addFriendlyObstruction(view, FriendlyObstructionPurpose.OTHER);
                } else {
                    container.addFriendlyObstruction(view, FriendlyObstructionPurpose.OTHER);
                }
                return;
            }
            case 6: {
                ViewMessageHandler handler = (ViewMessageHandler) target;
                AdContainer container = handler.owner;
                Message message = (Message) payload;
                int id = message.json.getInt("id");
                AdController controller = h_2.g();
                // Both maps drop the id before the check, so an id held in only one of them is
                // still removed from that one.
                View view = container.views.remove(id);
                WebViewHolder webViewHolder = container.webViews.remove(id);
                // The view is detached only when both maps held the id. A Job instance also has
                // its module id unregistered from the container registry, so later lookups by that
                // module id stop finding it.
                if (webViewHolder != null && view != null) {
                    if (webViewHolder instanceof Job) {
                        ContainerRegistry registry = controller.getContainerRegistry();
                        int moduleId = ((AdPageHost) webViewHolder).getAdcModuleId();
                        registry.unregister(moduleId);
                    }
                    container.removeView(webViewHolder);
                } else {
                    // When either map lacked the id, the message id and the id as text are passed
                    // to g4_2.j instead, and no view is removed from the layout.
                    controller.getSessionStore();
                    StringBuilder key = new StringBuilder();
                    key.append(id);
                    String keyString = key.toString();
                    g4_2.j(message.id, keyString);
                }
                return;
            }
            case 7: {
                AdPageHost host = (AdPageHost) target;
                // Scripts run only while the host has messages enabled. The payload is spliced
                // into the call unchanged, so it must already be valid script text: payload [1]
                // with nativeLayerId 5 gives NativeLayer.dispatch_messages(ADC3_update([1]), '5');
                if (host.getEnableMessages()) {
                    StringBuilder js = new StringBuilder();
                    js.append("NativeLayer.dispatch_messages(");
                    js.append("ADC3_update(").append((String) payload).append(")").append(", '").append(host.nativeLayerId).append("');");
                    host.runScript(js.toString());
                }
                return;
            }
            case 8: {
                AdJsonObject json = ((Message) payload).json;
                String sessionId = json.getString("id");
                AdSessionHolder holder = (AdSessionHolder) target;
                // Cases 8 and 9 read the id from the message and look it up in store.c. Nothing
                // else changes, and no reply is sent.
                g4_2 store = holder.store;
                ConcurrentHashMap nodes = (ConcurrentHashMap) store.c;
                // The looked-up node is not used any further.
                AdSessionNode node = (AdSessionNode) nodes.get(sessionId);
                return;
            }
            case 9: {
                AdJsonObject json = ((Message) payload).json;
                String containerId = json.getString("id");
                AdSessionHolder holder = (AdSessionHolder) target;
                g4_2 store = holder.store;
                ConcurrentHashMap nodes = (ConcurrentHashMap) store.c;
                // The looked-up node is not used any further.
                AdSessionNode node = (AdSessionNode) nodes.get(containerId);
                return;
            }
            case 10: {
                Message message = (Message) payload;
                g4_2 store = ((AdSessionHolder) target).store;
                // When the static context is null, nothing is built and no reply is sent.
                Context context = h_2.b;
                if (context != null) {
                    AdJsonObject json = message.json;
                    String sessionId = json.getString("ad_session_id");
                    // The container is built on the application context, so it does not hold on to
                    // any single activity.
                    AdContainer container = new AdContainer(context.getApplicationContext(), sessionId);
                    // Every map and list starts empty here, before any of the handlers registered
                    // below can add views to them.
                    container.videoViews = new HashMap<>();
                    container.videoViewIds = new HashMap<>();
                    container.webViews = new HashMap<>();
                    container.textViews = new HashMap<>();
                    container.textViewIds = new HashMap<>();
                    container.imageViews = new HashMap<>();
                    container.views = new HashMap<>();
                    container.actions = new ArrayList<>();
                    container.actionNames = new ArrayList<>();
                    AdJsonObject adJsonObject = message.json;
                    // A transparent container gets a background color of 0, which is fully
                    // transparent in Android's ARGB colors.
                    boolean transparent = adJsonObject.getBoolean("transparent");
                    if (transparent) {
                        container.setBackgroundColor(0);
                    }
                    container.containerId = adJsonObject.getInt("id");
                    container.width = adJsonObject.getInt("width");
                    container.height = adJsonObject.getInt("height");
                    container.moduleId = adJsonObject.getInt("module_id");
                    container.viewabilityEnabled = adJsonObject.getBoolean("viewability_enabled");
                    // Only container id 1 starts out fullscreen; the width check further down can
                    // reset this to false.
                    container.fullscreen = container.containerId == 1;
                    AdController controller = h_2.g();
                    // A size of 0 by 0 means the container takes the screen size: immersive
                    // containers use realScreenRect and all others use screenRect. Any other size
                    // is applied as explicit FrameLayout params instead, and the stored width and
                    // height stay as sent.
                    if (container.width == 0 && container.height == 0) {
                        if (container.immersive) {
                            controller.getScreenMetrics();
                            Rect screenRect = ScreenMetrics.realScreenRect();
                            container.width = screenRect.width();
                            container.height = screenRect.height();
                        } else {
                            controller.getScreenMetrics();
                            Rect screenRect = ScreenMetrics.screenRect();
                            container.width = screenRect.width();
                            container.height = screenRect.height();
                        }
                    } else {
                        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(container.width, container.height);
                        container.setLayoutParams(containerParams);
                    }
                    // Eight handlers, one for each view create and destroy command, are registered
                    // under their command names and kept in actions. The same names go into
                    // actionNames in the same order, so index i of actions matches index i of
                    // actionNames.
                    ArrayList actions = container.actions;
                    ViewMessageHandler handler = new ViewMessageHandler(container, 0);
                    h_2.e("VideoView.create", handler);
                    actions.add(handler);
                    ArrayList actions1 = container.actions;
                    ViewMessageHandler handler1 = new ViewMessageHandler(container, 1);
                    h_2.e("VideoView.destroy", handler1);
                    actions1.add(handler1);
                    ArrayList actions2 = container.actions;
                    ViewMessageHandler handler2 = new ViewMessageHandler(container, 2);
                    h_2.e("WebView.create", handler2);
                    actions2.add(handler2);
                    ArrayList actions3 = container.actions;
                    ViewMessageHandler handler3 = new ViewMessageHandler(container, 3);
                    h_2.e("WebView.destroy", handler3);
                    actions3.add(handler3);
                    ArrayList actions4 = container.actions;
                    ViewMessageHandler handler4 = new ViewMessageHandler(container, 4);
                    h_2.e("TextView.create", handler4);
                    actions4.add(handler4);
                    ArrayList actions5 = container.actions;
                    ViewMessageHandler handler5 = new ViewMessageHandler(container, 5);
                    h_2.e("TextView.destroy", handler5);
                    actions5.add(handler5);
                    ArrayList actions6 = container.actions;
                    ViewMessageHandler handler6 = new ViewMessageHandler(container, 6);
                    h_2.e("ImageView.create", handler6);
                    actions6.add(handler6);
                    ArrayList actions7 = container.actions;
                    ViewMessageHandler handler7 = new ViewMessageHandler(container, 7);
                    h_2.e("ImageView.destroy", handler7);
                    actions7.add(handler7);
                    container.actionNames.add("VideoView.create");
                    container.actionNames.add("VideoView.destroy");
                    container.actionNames.add("WebView.create");
                    container.actionNames.add("WebView.destroy");
                    container.actionNames.add("TextView.create");
                    container.actionNames.add("TextView.destroy");
                    container.actionNames.add("ImageView.create");
                    container.actionNames.add("ImageView.destroy");
                    // A hidden VideoView is added up front, so the container always has one child
                    // view before any commands arrive.
                    VideoView videoView = new VideoView(container.context);
                    container.videoView = videoView;
                    videoView.setVisibility(View.GONE);
                    container.addView(container.videoView);
                    container.setClipToPadding(false);
                    // When viewability is enabled, the check task is scheduled on the main thread
                    // 200 ms later, with the advanced flag read from the message.
                    if (container.viewabilityEnabled) {
                        boolean isAdvanced = message.json.getBoolean("advanced_viewability");
                        ViewabilityTask skedItem = new ViewabilityTask(container, isAdvanced, 0);
                        MainThread.schedule(skedItem, 200L);
                    }
                    // The container is stored by session id before the width check. It therefore
                    // stays in store.b even when the node lookup below fails and no success reply
                    // is sent.
                    HashMap containers = (HashMap) store.b;
                    containers.put(sessionId, container);
                    AdJsonObject errors = json;
                    // A zero width ties the container to the existing session node. If there is no
                    // node, g4_2.j gets the message id and session id, and the branch returns
                    // without replying. Any non-zero width clears the fullscreen flag set above.
                    if (errors.getInt("width") == 0) {
                        AdSessionHolder holder = (AdSessionHolder) target;
                        g4_2 parentStore = holder.store;
                        ConcurrentHashMap allNodes = (ConcurrentHashMap) parentStore.c;
                        AdSessionNode node = (AdSessionNode) allNodes.get(sessionId);
                        if (node == null) {
                            g4_2.j(message.id, sessionId);
                            return;
                        }
                        node.container = container;
                    } else {
                        container.fullscreen = false;
                    }
                    // The variable is reused for a fresh reply object, so the success reply
                    // carries none of the request's fields.
                    errors = new AdJsonObject();
                    f_2.s(errors, "success", true);
                    message.reply(errors).send();
                }
                return;
            }
            case 11: {
                Message message = (Message) payload;
                g4_2 store = ((AdSessionHolder) target).store;
                String sessionId = message.json.getString("ad_session_id");
                HashMap containers = (HashMap) store.b;
                // Looks up the container stored by case 10 under the same ad_session_id. An
                // unknown session goes to g4_2.j instead of store.l.
                AdContainer container = (AdContainer) containers.get(sessionId);
                if (container != null) {
                    store.l(container);
                } else {
                    g4_2.j(message.id, sessionId);
                }
                return;
            }
            case 12: {
                AdJsonObject info = h_2.g().getDeviceInfo().json;
                AdJsonObject reply = new AdJsonObject();
                // os_name is written into the device info object itself rather than into the
                // reply; the info object is then nested under info.
                f_2.j(info, "os_name", "android");
                String rootPath = (String) h_2.g().getFileManager().rootPath;
                StringBuilder sb = new StringBuilder();
                sb.append(rootPath).append("7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
                f_2.j(reply, "filepath", sb.toString());
                f_2.k(reply, "info", info);
                f_2.r(0, reply, "m_origin");
                ContainerRegistry registry = (ContainerRegistry) target;
                // Each Controller.create message takes the registry's next id and advances the
                // counter, so with nextId at 7 two calls get 7 and then 8.
                int newId = registry.nextId++;
                f_2.r(newId, reply, "m_id");
                f_2.j(reply, "m_type", "Controller.create");
                Message message = new Message(reply);
                // Any RuntimeException from constructing or starting the loader is logged and
                // disables the event layer, the same as a failed WebView in case 5.
                try {
                    ControllerLoader loader = new ControllerLoader((Context) payload, message);
                    loader.start();
                } catch (RuntimeException e) {
                    MultiHandler logger = new MultiHandler(20, 0);
                    logger.appendString(e.toString() + ": during WebView initialization.").appendString(" Disabling AdColony.")
                            .sendLog(settings);
                    AdEventParser.disable();
                }
                return;
            }
            case 13: {
                Message message = (Message) payload;
                RewardHolder holder = ((AdController) target).rewards;
                AdJsonObject json = message.json;
                int amount = json.getInt("reward_amount");
                String name = json.getString("reward_name");
                boolean completed = json.getBoolean("success");
                String zone = json.getString("zone_id");
                // Rewards are matched by zone_id. Zones without a registered entry or without a
                // callback are ignored without any reply.
                RewardEntry item = RewardRegistry.findByZone(zone);
                if (item != null) {
                    MediationRewardedAdCallback cb = item.callback;
                    if (cb != null) {
                        // onVideoComplete fires for every matched callback, while
                        // onUserEarnedReward also needs success to be true, and it carries the
                        // name and amount from the message.
                        cb.onVideoComplete();
                        if (completed) {
                            com.android.billingclient.api.h_2 reward = new com.android.billingclient.api.h_2(name, amount, 2);
                            item.callback.onUserEarnedReward(reward);
                        }
                    }
                }
                return;
            }
            case 14: {
                // The event is wrapped twice: the inner JSON with session type, session id and
                // event name is sent as a string under message, inside an outer object typed
                // iab_hook.
                AdJsonObject wrapper = new AdJsonObject();
                AdJsonObject iabJson = new AdJsonObject();
                SessionInfo session = (SessionInfo) target;
                int type = session.sessionType;
                f_2.r(type, iabJson, "session_type");
                String sessionId = session.sessionId;
                f_2.j(iabJson, "session_id", sessionId);
                f_2.j(iabJson, "event", (String) payload);
                f_2.j(wrapper, "type", "iab_hook");
                f_2.j(wrapper, "message", iabJson.toString());
                Message message = new Message(0, wrapper, "CustomMessage.controller_send");
                message.send();
                return;
            }
            case 15: {
                MessageSenderHolder holder = (MessageSenderHolder) target;
                MessageFactory factory = holder.messageFactory;
                AdJsonObject json = (AdJsonObject) payload;
                // The factory on the holder turns the payload JSON into a Message, which is sent
                // at once; this branch adds nothing of its own.
                Message message = factory.create(json);
                message.send();
                return;
            }
            case 16: {
                DialogHolder holder = (DialogHolder) target;
                // showing is set before show() is called, so it is already true while the dialog
                // opens, and dialog then holds the instance that show() returned.
                holder.showing = true;
                AlertDialog.Builder builder = (AlertDialog.Builder) payload;
                holder.dialog = builder.show();
                return;
            }
            case 17: {
                ListHolder holder = (ListHolder) target;
                ((List) holder.items).add((ListItem) payload);
                return;
            }
            case 18: {
                ControllerLoader loader = (ControllerLoader) payload;
                // The loader is stopped before the controller's log queue is flushed, so the flush
                // runs after the loader's last work.
                loader.stop();
                AdController controller = (AdController) target;
                LogQueue logQueue = controller.getLogger();
                logQueue.flush();
                return;
            }
            case 19: {
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Message message = (Message) payload;
                final AdJsonObject json = message.json;
                // Only the exact encoding string utf8 sets isUtf8; any other value is written with
                // the flag false.
                String filePath = json.getString("filepath");
                String fileContents = json.getString("data");
                String encoding = json.getString("encoding");
                boolean isUtf8 = encoding.equals("utf8");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                try {
                    // Both outcomes send a reply: an IOException only becomes success false, and
                    // the exception is otherwise dropped.
                    FileUtils.writeFile(filePath, fileContents, isUtf8);
                    f_2.s(reply, "success", true);
                    message.reply(reply).send();
                } catch (IOException e) {
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                // finish runs after the reply on every path of each file branch, including the
                // failure paths.
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 20: {
                Message message = (Message) payload;
                AdJsonObject json = message.json;
                String filePath = json.getString("filepath");
                File file = new File(filePath);
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                // A false result from FileUtils.delete becomes success false; the reply carries no
                // further reason.
                if (FileUtils.delete(file)) {
                    f_2.s(reply, "success", true);
                    message.reply(reply).send();
                } else {
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 21: {
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Message message = (Message) payload;
                final AdJsonObject json = message.json;
                String dirPath = json.getString("filepath");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                File dir = new File(dirPath);
                // File.list returns null when the path is missing or is not a directory, which is
                // answered with success false. An empty directory gives success true and an empty
                // entries list.
                String[] files = dir.list();
                if (files != null) {
                    ControllerCommand entries = f_2.d();
                    for (String fileName : files) {
                        AdJsonObject entry = new AdJsonObject();
                        f_2.j(entry, "filename", fileName);
                        // Each entry's full path is built with Logger.joinPath, so is_folder
                        // reflects the entry itself rather than the listed directory.
                        String fullPath = Logger.joinPath(dirPath, fileName);
                        File entryFile = new File(fullPath);
                        boolean isFolder = entryFile.isDirectory();
                        if (isFolder) {
                            f_2.s(entry, "is_folder", true);
                        } else {
                            f_2.s(entry, "is_folder", false);
                        }
                        entries.addJson(entry);
                    }
                    f_2.s(reply, "success", true);
                    f_2.i(reply, "entries", entries);
                    message.reply(reply).send();
                } else {
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 22: {
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Message message = (Message) payload;
                final AdJsonObject json = message.json;
                String filePath = json.getString("filepath");
                String encoding = json.getString("encoding");
                // A missing or non-utf8 encoding reads the file with isUtf8 false.
                boolean isUtf8 = encoding != null && encoding.equals("utf8");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                try {
                    // The whole file goes into one string under data, so the reply grows with the
                    // file size.
                    StringBuilder fileData = FileUtils.readFile(filePath, isUtf8);
                    f_2.s(reply, "success", true);
                    f_2.j(reply, "data", fileData.toString());
                    message.reply(reply).send();
                } catch (IOException e) {
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 23: {
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Message message = (Message) payload;
                final AdJsonObject json = message.json;
                String oldPath = json.getString("filepath");
                String newPath = json.getString("new_filepath");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                try {
                    File oldFile = new File(oldPath);
                    File newFile = new File(newPath);
                    // renameTo reports failure by returning false, which produces the same reply
                    // as a thrown exception.
                    boolean renamed = oldFile.renameTo(newFile);
                    if (renamed) {
                        f_2.s(reply, "success", true);
                        message.reply(reply).send();
                    } else {
                        f_2.s(reply, "success", false);
                        message.reply(reply).send();
                    }
                } catch (Exception e) {
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 24: {
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Message message = (Message) payload;
                final AdJsonObject json = message.json;
                String filePath = json.getString("filepath");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                try {
                    File file = new File(filePath);
                    // result says whether the path exists; success is false only when the check
                    // itself threw.
                    boolean exists = file.exists();
                    f_2.s(reply, "result", exists);
                    f_2.s(reply, "success", true);
                    message.reply(reply).send();
                } catch (Exception e) {
                    f_2.s(reply, "result", false);
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                    e.printStackTrace();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 25: {
                Message message = (Message) payload;
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                final AdJsonObject json = message.json;
                String filePath = json.getString("filepath");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                try {
                    // Reads size bytes starting at offset through FileSegmentStream, then through
                    // a gunzip stream with a 1024-byte buffer when gunzip is true.
                    int offset = json.getInt("offset");
                    int size = json.getInt("size");
                    boolean shouldGzip = json.getBoolean("gunzip");
                    String outputPath = json.getString("output_filepath");
                    FileInputStream inputStream = new FileInputStream(filePath);
                    FileSegmentStream segmentStream = new FileSegmentStream(inputStream, offset, size);
                    InputStream stream = segmentStream;
                    if (shouldGzip) {
                        stream = new GZIPInputStream(stream, 1024);
                    }
                    int bytesRead = 0;
                    int bufferSize = 1024;
                    byte[] buffer = new byte[bufferSize];
                    // An empty output_filepath returns the bytes inline under data. Otherwise they
                    // are copied into that file and only the byte count is returned.
                    if (outputPath.equals("")) {
                        // available() only sets the builder's starting capacity and does not limit
                        // how much is read.
                        StringBuilder output = new StringBuilder(stream.available());
                        int n;
                        while ((n = stream.read(buffer, 0, bufferSize)) >= 0) {
                            // ISO-8859-1 maps every byte to exactly one char, so size equals the
                            // number of bytes read: 2048 bytes give a 2048-char string. With
                            // gunzip, the counts are of decompressed bytes.
                            String segment = new String(buffer, 0, n, "ISO-8859-1");
                            output.append(segment);
                        }
                        f_2.r(output.length(), reply, "size");
                        f_2.j(reply, "data", output.toString());
                    } else {
                        FileOutputStream fos = new FileOutputStream(outputPath);
                        while (true) {
                            int n = stream.read(buffer, 0, bufferSize);
                            if (n < 0) break;
                            // bytesRead totals what was written, so with a 1500-byte segment the
                            // loop writes 1024 and then 476, and size reports 1500.
                            int totalWritten = bytesRead + n;
                            bytesRead = totalWritten;
                            fos.write(buffer, 0, n);
                        }
                        fos.close();
                        f_2.r(bytesRead, reply, "size");
                    }
                    stream.close();
                    f_2.s(reply, "success", true);
                    message.reply(reply).send();
                } catch (IOException e) {
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                } catch (OutOfMemoryError e) {
                    MultiHandler logger = new MultiHandler(20, 0);
                    logger.appendString("Out of memory error - disabling AdColony.").sendLog(settings);
                    h_2.g().disable();
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 26: {
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Message message = (Message) payload;
                final AdJsonObject json = message.json;
                // The bundle is read from the file at bundle_path. Each entry is written to
                // filepath followed directly by its name, so filepath must end with its own
                // separator.
                String bundleFilePath = json.getString("filepath");
                String bundleFolderPath = json.getString("bundle_path");
                ControllerCommand filenamesList = f_2.e(json, "bundle_filenames");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                unpack:
                try {
                    File bundleFolderFile = new File(bundleFolderPath);
                    RandomAccessFile bundleFile = new RandomAccessFile(bundleFolderFile, "r");
                    int headerSize = 32;
                    byte[] headerBuffer = new byte[headerSize];
                    // The first int of the header is skipped, and the second gives the number of
                    // entries.
                    bundleFile.readInt();
                    int fileCount = bundleFile.readInt();
                    // Collects each entry's size in index order; these sizes are returned as
                    // file_sizes.
                    ControllerCommand fileSizesList = new ControllerCommand(20);
                    int tempBufferSize = 1024;
                    byte[] tempBuffer = new byte[tempBufferSize];
                    for (int i = 0; i < fileCount; i++) {
                        // Index entries are 44 bytes each and follow the 8-byte header.
                        int indexEntryOffset = i * 44 + 8;
                        try {
                            // Each index entry is 32 skipped bytes, one skipped int, then offset
                            // and size, for 44 bytes in all. Entry 2 starts at 2*44+8 = 96, so its
                            // offset field is at 96+36 = 132.
                            bundleFile.seek(indexEntryOffset);
                            bundleFile.read(headerBuffer);
                            bundleFile.readInt();
                            int offset = bundleFile.readInt();
                            int size = bundleFile.readInt();
                            fileSizesList.addInt(size);
                            String fileName = "";
                            try {
                                // Entry i takes the name at index i of bundle_filenames, so a
                                // shorter list ends unpacking at the first missing name.
                                fileName = String.valueOf(((JSONArray) filenamesList.data).get(i));
                            } catch (JSONException e) {
                                MultiHandler logger = new MultiHandler(20, 0);
                                logger.appendString("Couldn't extract file name at index ").appendInt(i)
                                        .appendString(" unpacking ad unit bundle at ").appendString(bundleFolderPath).sendLog(settings);
                                f_2.s(reply, "success", false);
                                message.reply(reply).send();
                                // break unpack leaves the labeled try, which skips the success
                                // reply and the delete but still reaches finish below.
                                break unpack;
                            }
                            // A name with a ".." segment stops unpacking with success false;
                            // entries already written stay on disk.
                            if (!isBundleEntryName(fileName)) {
                                MultiHandler logger = new MultiHandler(20, 0);
                                logger.appendString("Invalid file name at index ").appendInt(i)
                                        .appendString(" unpacking ad unit bundle at ").appendString(bundleFolderPath).sendLog(settings);
                                f_2.s(reply, "success", false);
                                message.reply(reply).send();
                                break unpack;
                            }
                            String outPath = bundleFilePath + fileName;
                            // Each entry's data is read from its own offset, so entries need not
                            // lie in index order within the bundle.
                            bundleFile.seek(offset);
                            FileOutputStream outputStream = new FileOutputStream(outPath);
                            int chunkSize = tempBufferSize;
                            // The entry is copied in 1024-byte chunks and then the remainder: a
                            // size of 2500 gives 2 full chunks plus 452 bytes.
                            int numChunks = size / chunkSize;
                            int remainingBytes = size % chunkSize;
                            int j = 0;
                            int bytesCopied = j;
                            while (j < numChunks) {
                                bundleFile.read(tempBuffer, bytesCopied, chunkSize);
                                outputStream.write(tempBuffer, bytesCopied, chunkSize);
                                j++;
                            }
                            bundleFile.read(tempBuffer, bytesCopied, remainingBytes);
                            outputStream.write(tempBuffer, bytesCopied, remainingBytes);
                            outputStream.close();
                        } catch (IOException e) {
                            Logger.report(((StringBuilder) Logger.createLog(20, 0,
                                    "Failed to find or open ad unit bundle at path: ", bundleFolderPath).builder).toString(), 0, 0, true);
                            f_2.s(reply, "success", false);
                            message.reply(reply).send();
                            break unpack;
                        } catch (OutOfMemoryError e) {
                            MultiHandler logger = new MultiHandler(20, 0);
                            logger.appendString("Out of memory error - disabling AdColony.").sendLog(settings);
                            h_2.g().disable();
                            f_2.s(reply, "success", false);
                            message.reply(reply).send();
                            break unpack;
                        }
                    }
                    // The source bundle is deleted only after every entry has been copied and the
                    // reader closed.
                    bundleFile.close();
                    bundleFolderFile.delete();
                    f_2.s(reply, "success", true);
                    f_2.i(reply, "file_sizes", fileSizesList);
                    message.reply(reply).send();
                } catch (IOException e) {
                    Logger.report(((StringBuilder) Logger.createLog(20, 0,
                            "Failed to find or open ad unit bundle at path: ", bundleFolderPath).builder).toString(), 0, 0, true);
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                } catch (OutOfMemoryError e) {
                    MultiHandler logger = new MultiHandler(20, 0);
                    logger.appendString("Out of memory error - disabling AdColony.").sendLog(settings);
                    h_2.g().disable();
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            case 27: {
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                Message message = (Message) payload;
                final AdJsonObject json = message.json;
                String dirPath = json.getString("filepath");
                AdController controller = h_2.g();
                controller.getFileManager().prepare();
                AdJsonObject reply = new AdJsonObject();
                try {
                    File dir = new File(dirPath);
                    // mkdir creates one level only; it returns false when the directory already
                    // exists or its parent is missing, and both cases reply success false.
                    boolean created = dir.mkdir();
                    if (created) {
                        f_2.s(reply, "success", true);
                        message.reply(reply).send();
                    } else {
                        f_2.s(reply, "success", false);
                        message.reply(reply).send();
                    }
                } catch (Exception e) {
                    f_2.s(reply, "success", false);
                    message.reply(reply).send();
                }
                FileUtils.finish(dispatcher.target);
                return;
            }
            default:
                AdRegistry registry = (AdRegistry) target;
                // The stored heartbeat reference is cleared before any checks, so it is null on
                // every path, including the early return.
                registry.heartbeat = null;
                // Nothing more happens unless h_2.t() returns true.
                if (!h_2.t()) return;
                AdController controller = h_2.g();
                x_2 timer = (x_2) payload;
                // A result of 0 from timer.a() counts as a timeout, and it is acted on only while
                // the controller's settings are enabled.
                boolean timedOut = timer.a() == 0;
                if (timedOut && controller.settings.enabled) {
                    // On timeout the heartbeat is stopped, a log line is written with the timeout,
                    // the interval and the last reply (or null), and the registry is closed.
                    controller.stopHeartbeat();
                    MultiHandler logger = new MultiHandler(20, 0);
                    logger.appendString("Controller heartbeat timeout occurred. ");
                    logger.appendString("Timeout set to: " + timer.b + " ms. ");
                    logger.appendString("Interval set to: " + controller.heartbeatInterval + " ms. ");
                    logger.appendString("Heartbeat last reply: ");
                    v_2 reply = (v_2) registry.lastReply;
                    if (reply != null) {
                        ((StringBuilder) logger.builder).append(reply.toString());
                    } else {
                        ((StringBuilder) logger.builder).append("null");
                    }
                    String logMessage = ((StringBuilder) logger.builder).toString();
                    AdController disableController = h_2.g();
                    disableController.getLogger().log(logMessage, 0, 0, true);
                    registry.close();
                } else if (controller.heartbeatStopped) {
                    registry.close();
                } else {
                    // Otherwise the registry's task is scheduled again after heartbeatInterval ms,
                    // so this branch keeps repeating until a timeout or a stop.
                    Runnable tick = registry.task;
                    long interval = controller.heartbeatInterval;
                    MainThread.schedule(tick, interval);
                }
                return;
        }
    }
}
