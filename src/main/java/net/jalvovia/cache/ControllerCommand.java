/*
 * Wraps one data object whose meaning depends on an integer kind, and implements many unrelated
 * callback interfaces by casting that object to the type the called method needs. The constructors
 * set kind and data together. toString, execute, shouldOverrideUrl and build branch on kind, while
 * most other methods cast data directly, so calling a method that does not match how the instance
 * was built fails with a ClassCastException. A kind 20 instance holds a JSONArray that every
 * accessor guards by synchronizing on the array itself. Other methods combine several buffered
 * loaders, scan tag headers from a peekable input, name and write network cache files, and forward
 * menu, pager, audio, web-view and ad-session events.
 */
package net.jalvovia.cache;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.a0_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.q_2;
import androidx.media3.common.Metadata;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.j_2;
import androidx.work.t_2;

import accessibility.ViewCommand;

import media.FaceItemsState;
import media.MediaLog;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.data.e_2;

import common.CommonUtils;

import viewcompat.FaceItem;

import errors.DecodeException;
import errors.FormatException;
import errors.ReadException;
import errors.RenderException;
import errors.SourceException;
import errors.StreamException;

import fragments.FragmentCallback;
import fragments.FragmentHolder;

import audio.AudioEventTask;
import audio.AudioOutputRenderer;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import source.BufferedLoader;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import webview.ProviderFactory;

import text.Strings;

import typeface.FontStyleReader;

import ads.support.MultiHandler;

import app.ad.AdController;
import app.ad.AdContainer;
import app.ad.AdJsonObject;
import app.ad.AdPageHost;
import app.ad.AdSessionHandler;
import app.ad.AdUtils;
import app.ad.CommandHandler;
import app.ad.Message;
import app.ad.RowSetSerializer;
import app.ad.ScreenMetrics;
import app.ad.WebViewHolder;

import app.ads.bridge.SystemCommandBridge;

import flow.FlowUtils;

import strings.TextUtil;

import state.LazyValue;
import state.ValueHolder;
import state.ValuePolicy;

import functions.Producer;

import frames.FramePredicate;

import extractor.PeekableInput;

import id3.Id3TagDecoder;

import inputcontent.InputContentWrapper;

import signing.SignatureReader;

import emoji.FontRequestSpec;

import fonts.FontEntry;

import app.compat.AssetFetcherFactory;
import app.compat.AssetLoader;
import app.compat.ByteConverter;
import app.compat.LoaderFactory;
import app.compat.LoaderRegistry;
import app.compat.ModelSourceLoader;
import app.compat.ScanController;
import app.compat.UriFetcherFactory;

public final class ControllerCommand implements MenuCallback, q_2, FontStyleReader, ViewCommand, BufferedLoader, FaceItem,
        ProviderFactory, CommandHandler, LoaderFactory, AssetFetcherFactory, ByteConverter, UriFetcherFactory,
        FragmentCallback {

    /**
     * Payload whose runtime type depends on kind, such as a JSONArray for kind 20, a ContentInfo
     * for kind 8 or a Message for kind 21; methods cast it without checking.
     */
    public Object data;
    /**
     * Every constructor sets this tag, and the switching methods rely on it matching the type
     * stored in data.
     */
    public int kind;

    /**
     * Builds a default payload for the kind. Kind 13 gets a FaceItemsState constructed with 10,
     * matching the 10-byte headers that readMetadata peeks into its buffer. Kind 20 gets an empty
     * JSONArray. Any other kind gets a t_2 whose constructor argument is 0 from API level 28 and 1
     * below it.
     */
    public ControllerCommand(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                data = new FaceItemsState(10);
                break;
            case 20:
                data = new JSONArray();
                break;
            default:
                data = Build.VERSION.SDK_INT >= 28 ? new t_2(0) : new t_2(1);
                break;
        }
    }

    /**
     * Stores any payload under the given kind, with no type check, so the caller must pair the
     * kind with the type that kind's methods cast to.
     */
    public ControllerCommand(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * Holds the renderer that reportAudioSinkError casts data to, tagged as kind 11.
     */
    public ControllerCommand(AudioOutputRenderer renderer) {
        this(renderer, 11);
    }

    /**
     * The argument is never read; only the API level decides which emoji2 object is created.
     */
    public ControllerCommand(Object ignored) {
        this.kind = 10;
        data = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.d_2() : new androidx.emoji2.text.c_2();
    }

    /**
     * Wraps the supplier in a LazyValue and keeps only the holder's state field, not the holder
     * itself.
     */
    public ControllerCommand(ValuePolicy settings, Object originalSubs, Producer subs) {
        this.kind = 14;
        data = new ValueHolder(new LazyValue(subs, null), originalSubs, settings).state;
    }

    public ControllerCommand(ValuePolicy settings, Object originalSubs, Producer subs, int flags) {
        this(settings, originalSubs, subs);
    }

    public ControllerCommand(ValuePolicy settings, Producer subs) {
        this(settings, null, subs, 0);
    }

    /**
     * From API level 25 the three values go into an InputContentWrapper; older levels pass them,
     * plus 6, to an appcompat c_2 object.
     */
    public ControllerCommand(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 9;
        if (Build.VERSION.SDK_INT >= 25) {
            data = new InputContentWrapper(contentUri, description, linkUri);
        } else {
            data = new androidx.appcompat.app.c_2(contentUri, description, linkUri, 6);
        }
    }

    public ControllerCommand(ContentInfo info) {
        this.kind = 8;
        // getClass() throws NullPointerException for a null argument, so the ContentInfo getters
        // below never see null data.
        info.getClass();
        data = (ContentInfo) info;
    }

    public ControllerCommand(JSONArray array) {
        this.kind = 20;
        // Same null check as the ContentInfo constructor, so the JSON accessors always have a
        // monitor to lock on.
        array.getClass();
        data = array;
    }

    public ControllerCommand(String json) throws JSONException {
        // The text is parsed before any field is set, so malformed JSON throws JSONException and
        // no instance is produced.
        this(new JSONArray(json));
    }

    public ControllerCommand(Message message) {
        this.kind = 21;
        data = message;
    }

    public ControllerCommand(ViewGroup viewGroup) {
        this.kind = 15;
        // Keeps the group's overlay, not the group itself.
        data = viewGroup.getOverlay();
    }

    /**
     * Builds a cache file name from a key. Non-word characters are stripped, and if the cleaned
     * key is longer than the length budget it is replaced by its MD5 digest. When the temp flag is
     * set, a .temp marker is combined with the extension, and the result goes between a fixed
     * prefix and the suffix.
     */
    public static String cacheFileName(String cacheKey, FileExtension extension, boolean isTemp) {
        String extensionStr = extension.toString();
        if (isTemp) {
            extensionStr = CommonUtils.concat(".temp", extensionStr);
        }
        // The regex removes every run of characters other than letters, digits and underscore, so
        // a key such as a-b/c.json becomes abcjson.
        String fileName = cacheKey.replaceAll("\\W+", "");
        int maxFileNameLength = 250 - 8;
        // The key budget is 242 minus the suffix length: 237 for .json, and less once the temp
        // marker is added.
        int maxCacheKeyLength = maxFileNameLength - extensionStr.length();
        // Keys that are too long are replaced by their MD5 hex digest.
        if (fileName.length() > maxCacheKeyLength) {
            try {
                // An MD5 digest is always 16 bytes, so the replacement key is 32 lowercase hex
                // characters and fits the budget. getBytes uses the platform default charset.
                MessageDigest digest = MessageDigest.getInstance("MD5");
                byte[] bytes = digest.digest(fileName.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte aByte : bytes) {
                    sb.append(String.format("%02x", aByte));
                }
                fileName = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                // Without MD5 the cleaned key is cut to exactly the budget instead.
                fileName = fileName.substring(0, maxCacheKeyLength);
            }
        }
        return Strings.concat("lottie_cache_", fileName, extensionStr);
    }

    public void addJson(AdJsonObject json) {
        // Each append locks the array itself, the same monitor that toString, the getters and
        // shouldOverrideUrl use, so writers and readers do not interleave.
        synchronized ((JSONArray) this.data) {
            ((JSONArray) this.data).put(json.jsonObject);
        }
    }

    public void addString(String object) {
        synchronized ((JSONArray) this.data) {
            ((JSONArray) this.data).put(object);
        }
    }

    public void addInt(int object) {
        synchronized ((JSONArray) this.data) {
            ((JSONArray) this.data).put(object);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 8:
                return "ContentInfoCompat{" +

                        (ContentInfo) data + "}";

            case 20:

                // Serializes under the array lock so a concurrent append cannot change the array
                // mid-write.
                synchronized ((JSONArray) data) {

                    return ((JSONArray) data).toString();

                }
            case 29:
                return super.toString() + "{fragment=" + (FragmentHolder) data + "}";

            default:
                return super.toString();
        }

    }

    public int length2() {
        return ((JSONArray) data).length();
    }

    /**
     * optJSONObject gives null for an out-of-range index or a non-object element, and either case
     * yields an empty AdJsonObject rather than null.
     */
    public AdJsonObject getJsonObject(int i) {
        synchronized ((JSONArray) this.data) {
            JSONObject object = ((JSONArray) this.data).optJSONObject(i);
            return object != null ? new AdJsonObject(object) : new AdJsonObject();
        }
    }

    /**
     * optString returns an empty string for a missing index, so callers do not get null.
     */
    public String getString(int i) {
        synchronized ((JSONArray) this.data) {
            return ((JSONArray) this.data).optString(i);
        }
    }

    public AdJsonObject[] getJsonObjects() {
        // The lock is held across the whole loop so the length used to size the result stays
        // valid; getJsonObject re-enters the same monitor, which Java allows for the owning
        // thread.
        synchronized ((JSONArray) this.data) {
            AdJsonObject[] objects = new AdJsonObject[((JSONArray) data).length()];

            for (int i = 0; i < ((JSONArray) data).length(); i++) {
                objects[i] = getJsonObject(i);
            }

            return objects;
        }
    }

    /**
     * Repeatedly finds the earliest next-load position across the loaders. Each pass lets every
     * loader at that position, and any loader at or before playback, continue loading. With
     * playback at 1000 and loaders reporting 800, 2000 and Long.MIN_VALUE, the minimum is 800 and
     * only the first loader is asked. The third reports no position and is never asked.
     */
    @Override
    public boolean continueLoading(long playbackPositionUs) {
        boolean madeProgress = false;
        while (true) {
            long nextLoadPositionUs = getNextLoadPositionUs();
            // Long.MIN_VALUE means no loader has anything left to load, which ends the method.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress;
            }
            boolean madeProgressThisIteration = false;
            for (BufferedLoader loader : (BufferedLoader[]) data) {
                long loaderNextLoadPositionUs = loader.getNextLoadPositionUs();
                boolean isLoaderBehind =
                        loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= playbackPositionUs;
                if (loaderNextLoadPositionUs == nextLoadPositionUs || isLoaderBehind) {
                    madeProgressThisIteration |= loader.continueLoading(playbackPositionUs);
                }
            }
            madeProgress |= madeProgressThisIteration;
            // This exit stops the loop once a full pass makes no progress, even though loaders
            // still report positions.
            if (!madeProgressThisIteration) {
                return madeProgress;
            }
        }
    }

    @Override
    public long getBufferedPositionUs() {
        // Takes the minimum over loaders that report a buffered position. Long.MAX_VALUE is only a
        // start value and becomes Long.MIN_VALUE when nothing reported, including for an empty
        // array. Loaders at 5000, 3000 and Long.MIN_VALUE give 3000.
        long bufferedPositionUs = Long.MAX_VALUE;
        for (BufferedLoader loader : (BufferedLoader[]) data) {
            long rendererBufferedPositionUs = loader.getBufferedPositionUs();
            if (rendererBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = Math.min(bufferedPositionUs, rendererBufferedPositionUs);
            }
        }
        return bufferedPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : bufferedPositionUs;
    }

    @Override
    public boolean isLoading() {
        // Returns true at the first loader that is loading; an empty array gives false.
        for (BufferedLoader loader : (BufferedLoader[]) data) {
            if (loader.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        // Passes the same position to every loader in array order.
        for (BufferedLoader loader : (BufferedLoader[]) data) {
            loader.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public long getNextLoadPositionUs() {
        // Same minimum-with-sentinel rule as getBufferedPositionUs, applied to next load
        // positions; continueLoading depends on the Long.MIN_VALUE result to stop.
        long loaderNextLoadPositionUs = Long.MAX_VALUE;
        for (BufferedLoader loader : (BufferedLoader[]) data) {
            long next = loader.getNextLoadPositionUs();
            if (next != Long.MIN_VALUE) {
                loaderNextLoadPositionUs = Math.min(loaderNextLoadPositionUs, next);
            }
        }
        return loaderNextLoadPositionUs == Long.MAX_VALUE ? Long.MIN_VALUE : loaderNextLoadPositionUs;
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        // Closing a submenu first closes its whole root menu, passing false, and only then
        // forwards the event.
        if (menu instanceof SubMenuModel) {
            menu.getRootMenu().close(false);
        }
        // The event is not forwarded when the wrapped object holds no callback.
        MenuCallback callback = ((n_2) data).e;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }

    }

    @Override
    public boolean perform(View view) {
        // The view must be a ViewPager2 and data a j_2. The target index is one before the current
        // item, and the scroll call only runs when the provider pager's r field is true. True is
        // returned whether or not the page moved.
        ViewPager2 viewPager = (ViewPager2) view;
        j_2 accessibilityProvider = (j_2) data;
        int i = viewPager.getCurrentItem() - 1;
        ViewPager2 viewPager2 = accessibilityProvider.f;
        if (viewPager2.r) {
            viewPager2.c(i, true);
        }
        return true;
    }

    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        // The menu held in the wrapped object's c field returns false at once; any other menu is
        // left to the callback, with false when there is none.
        if (menu == ((n_2) data).c) {
            return false;
        }
        MenuCallback callback = ((n_2) data).e;
        return callback != null ? callback.onOpenSubMenu(menu) : false;
    }

    /**
     * Runs an action chosen by kind: 19 initializes an ad page script, 22 counts down pending
     * work, and every other kind treats data as an AdSessionHandler and records its geometry.
     */
    public void execute() {
        switch (kind) {
            case 19:
                // Nothing happens when messages are disabled or the module already reports itself
                // initialized.
                if (!((AdPageHost) data).getEnableMessages() || ((AdPageHost) data).getModuleInitialized()) {
                    return;
                }
                ((AdPageHost) data).messageKey = AdUtils.generateKey();
                AdJsonObject options = f_2.g(new AdJsonObject(), ((AdPageHost) data).getInfo());
                f_2.j(options, "message_key", ((AdPageHost) data).messageKey);
                ((AdPageHost) data).runScript("ADC3_init(" + ((AdPageHost) data).getAdcModuleId() + "," + options + ");");
                ((AdPageHost) data).initCalled = true;
                break;
            case 22:
                AdController controller = (AdController) this.data;
                // The count is decremented before the test, so finish runs when the value moves
                // from 1 to 0; starting from 2, the second execute finishes.
                if (--controller.pendingCount == 0) {
                    controller.finish();
                }
                break;
            default:
                // A session that is already initialized is left unchanged.
                if (((AdSessionHandler) data).getModuleInitialized()) {
                    return;
                }
                com.facebook.appevents.h_2.g().l();
                // Width and height are divided by this scale and truncated to int, so 1000 pixels
                // at scale 3 gives 333.
                float scale = ScreenMetrics.getScale();
                AdJsonObject adSessionDict = ((AdSessionHandler) data).getInfo();
                WebViewHolder adView = (AdSessionHandler) data;

                f_2.r(AdUtils.toOrientationValue(AdUtils.getOrientation()), adSessionDict, "app_orientation");

                f_2.r(AdUtils.getViewX(adView), adSessionDict, "x");

                f_2.r(AdUtils.getViewY(adView), adSessionDict, "y");

                f_2.r((int) (adView.getCurrentWidth() / scale), adSessionDict, "width");

                f_2.r((int) (adView.getCurrentHeight() / scale), adSessionDict, "height");

                f_2.j(adSessionDict, "ad_session_id", adView.getAdSessionId());
                break;
        }
    }

    /**
     * For kind 19, returns false until the module is initialized and true afterwards, whatever the
     * url. For any other kind, data is a JSONArray and the result tells whether any element string
     * equals the url.
     */
    public boolean shouldOverrideUrl(String url) {
        switch (kind) {
            case 19:
                if (!((AdPageHost) data).getModuleInitialized()) {
                    return false;
                }
                // A url held by the host takes precedence over the argument when one is present.
                String p = AdPageHost.getOverrideUrl((AdPageHost) data);
                url = p != null ? p : url;
                if (url != null) {
                    // A non-null url is opened through a VIEW intent. A WebView.redirect_detected
                    // message then goes to the parent container, using id 0 when there is none,
                    // and the ad session is finished and closed.
                    AdUtils.launchIntent(new Intent("android.intent.action.VIEW", Uri.parse(url)), false);
                    AdJsonObject message = new AdJsonObject();
                    AdPageHost holder = (AdPageHost) data;
                    f_2.j(message, "url", url);
                    f_2.j(message, "ad_session_id", holder.getAdSessionId());
                    AdContainer container = ((AdPageHost) data).getParentContainer();
                    new Message(container != null ? container.id : 0, message, "WebView.redirect_detected").send();
                    com.facebook.appevents.h_2.g().a().finishAdSession(((AdPageHost) data).getAdSessionId());
                    SystemCommandBridge.closeAdSession(((AdPageHost) data).getAdSessionId());
                } else {
                    // A null url is only logged with the ad id text, and it still counts as
                    // handled.
                    MultiHandler multiHandler = new MultiHandler(20, 0);
                    multiHandler.appendString(TextUtil.prepend(((AdPageHost) data).getAdIdText(), "shouldOverrideUrlLoading called with null request url, with ad id: "));
                    CommonUtils.log(((StringBuilder) multiHandler.value).toString(), 0, 0, true);
                }
                return true;
            default:
                // The whole scan runs under the array lock. A null url never matches because
                // getString does not return null, so the result is false.
                synchronized ((JSONArray) this.data) {
                    for (int i = 0; i < ((JSONArray) data).length(); i++) {
                        if (getString(i).equals(url)) {
                            return true;
                        }
                    }

                    return false;
                }
        }
    }

    @Override
    public Class getDataClass() {
        // Reports InputStream, the same type that convert produces from bytes.
        return InputStream.class;
    }

    @Override
    public e_2 buildFetcher(Uri uri) {
        // data must be a ContentResolver; the uri and the constant 1 go straight to the fetcher.
        return new com.bumptech.glide.load.data.a_2((ContentResolver) data, uri, 1);
    }

    @Override
    public Object convert(byte[] bytes) {
        // The stream reads directly from the given array without copying it, so later changes to
        // the bytes are visible to it.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public void handle(Object obj) {
        // A null serializer still sends a reply with an empty info object; otherwise the
        // serialized rows are passed under the key odt before sending.
        AdJsonObject info = new AdJsonObject();
        RowSetSerializer serializer = (RowSetSerializer) obj;
        if (serializer != null) {
            f_2.k(info, "odt", serializer.serialize());
        }
        ((Message) data).reply(info).send();
    }

    @Override
    public ContentInfo getWrapped() {
        // This getter and the three below delegate to the ContentInfo that the constructor
        // null-checked.
        return (ContentInfo) data;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) data).getClip();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) data).getFlags();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) data).getSource();
    }

    @Override
    public String[] getSupportedFeatures() {
        // Delegates to the wrapped factory. createWebView and getWebkitToCompatConverter instead
        // pass the factory's result through FlowUtils.newProxy with the matching boundary
        // interface.
        return ((WebViewProviderFactoryBoundaryInterface) data).getSupportedFeatures();
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) FlowUtils.newProxy(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) data).createWebView(webView));
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) FlowUtils.newProxy(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) data).getWebkitToCompatConverter());
    }

    @Override
    public com.bumptech.glide.load.data.k_2 buildAssetFetcher(AssetManager assetManager, String str) {
        // Does not use data; the asset manager, path and 0 go straight to the fetcher.
        return new com.bumptech.glide.load.data.k_2(assetManager, str, 0);
    }

    @Override
    public ModelSourceLoader build(LoaderRegistry registry) {
        // Kind 26 must hold an AssetManager and builds an AssetLoader with this instance as its
        // factory; any other kind gets a ScanController around this instance.
        switch (kind) {
            case 26:
                return new AssetLoader((AssetManager) data, this);
            default:
                return new ScanController(this);
        }
    }

    @Override
    public boolean isItalic(Object obj) {
        // obj must be a FontEntry; neither font reader method uses data.
        return ((FontEntry) obj).italic;
    }

    @Override
    public int getWeight(Object obj) {
        return ((FontEntry) obj).weight;
    }

    /**
     * Logs the error, then posts it as a task on the handler held in the dispatcher's b field,
     * when that handler is set. With no handler the error is only logged.
     */
    public void reportAudioSinkError(Exception audioSinkError) {
        MediaLog.error("Audio sink error", audioSinkError);
        AudioOutputRenderer renderer = (AudioOutputRenderer) data;
        a0_2 eventDispatcher = renderer.eventDispatcher;
        Handler handler = (Handler) eventDispatcher.b;
        if (handler != null) {
            handler.post(new AudioEventTask(eventDispatcher, audioSinkError, 1));
        }
    }

    public File getNetworkCacheDir() {
        // The context comes from the wrapped object. A plain file that already has the cache
        // folder's name is deleted so the directory can be created in its place.
        Context context = (Context) ((androidx.core.app.h_2) data).b;
        File cacheDir = new File(context.getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * Copies the stream 1024 bytes at a time into a temp-named file in the cache directory,
     * replacing any file with that name. Nested finally blocks close the output before the input,
     * and the input is closed even if opening or writing the file fails.
     */
    public File writeCacheFile(String cacheKey, InputStream stream, FileExtension extension) throws IOException {
        String fileName = cacheFileName(cacheKey, extension, true);
        File file = new File(getNetworkCacheDir(), fileName);

        try {
            OutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int read;
            try {
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }

        return file;
    }

    /**
     * Scans consecutive tag headers at the start of the input using only peeks. Each 10-byte
     * header is read into the shared FaceItemsState buffer; the first tag is decoded in full and
     * later tags are skipped. Two tags with frame lengths 100 and 50 give tag lengths 110 and 60,
     * so the peek position ends 170 bytes in. If no tag is found, null is returned.
     */
    public Metadata readMetadata(PeekableInput input, FramePredicate decoder) throws StreamException, EOFException, InterruptedIOException, DecodeException, ReadException, SourceException, FormatException, RenderException {
        Metadata metadata = null;
        int bytesRead = 0;
        while (true) {
            try {
                input.peekFully(((FaceItemsState) data).data, 0, 10);
            } catch (EOFException e) {
                // Not enough bytes to peek.
                break;
            }
            ((FaceItemsState) data).setPosition(0);
            int id = ((FaceItemsState) data).readUnsignedInt24();
            // The first three header bytes, read as a 24-bit value, must equal this fixed marker;
            // any other value ends the scan.
            if (id != 4801587) {
                // Not an ID3 tag.
                break;
            }
            ((FaceItemsState) data).skipBytes(3); // Skip major version, minor version and flags.
            // The size field counts only the frames, so the 10 header bytes are added to get the
            // full tag length.
            int framesLength = ((FaceItemsState) data).readSynchsafeInt();
            int tagLength = framesLength + 10;
            if (metadata == null) {
                // The full tag is rebuilt from the peeked header plus the frames peeked after it,
                // then decoded with the caller's predicate.
                byte[] frame = new byte[tagLength];
                System.arraycopy(((FaceItemsState) data).data, 0, frame, 0, 10);
                input.peekFully(frame, 10, framesLength);
                Id3TagDecoder metadataDecoder = new Id3TagDecoder(decoder);
                metadata = metadataDecoder.decode(tagLength, frame);
            } else {
                input.advancePeekPosition(framesLength);
            }
            bytesRead += tagLength;
        }
        // Resetting and then advancing by the summed lengths leaves the peek position just after
        // the last tag, undoing the extra peek of the header that ended the scan.
        input.resetPeekPosition();
        input.advancePeekPosition(bytesRead);
        return metadata;
    }

    /**
     * Looks up the provider package's signatures, turns each into its byte form, and wraps that
     * list as the single certificate set of the request. A package that cannot be found can raise
     * NameNotFoundException.
     */
    public FontRequestSpec createFontRequest(ProviderInfo info, PackageManager manager) throws PackageManager.NameNotFoundException {
        String authority = info.authority;
        String packageName = info.packageName;
        Signature[] signatures = ((SignatureReader) data).readSignatures(manager, packageName);
        ArrayList list = new ArrayList<>();
        for (Signature signature : signatures) {
            list.add(signature.toByteArray());
        }
        List certificates = Collections.singletonList(list);
        return new FontRequestSpec(authority, packageName, certificates, "emojicompat-emoji-font");
    }
}
