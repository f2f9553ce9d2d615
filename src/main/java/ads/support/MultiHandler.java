/*
 * Plays many unrelated roles, each picked by the integer kind and the object held in target, which
 * every method casts to the type its role expects. The constructors fix both fields. Kind 20, for
 * example, holds a StringBuilder that is filled through appendString and appendInt and then sent
 * once through log. A method only works on an instance of the matching kind: with a mismatched
 * target the cast fails with ClassCastException. The file-hash check in p and the redirect
 * handling each build short-lived kind-20 instances for their log messages.
 */
package ads.support;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import androidx.appcompat.app.i0_2;
import androidx.appcompat.widget.d1_2;
import androidx.appcompat.widget.g4_2;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.impl.WorkDatabase;

import c4.y_2;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import d3.w_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import k.b0_2;

import rm.m1_2;

import v8.v_2;

import app.ad.a3_2;
import app.ad.b2_2;
import app.ad.e1_2;
import app.ad.p1_2;
import app.ad.p3_2;
import app.ad.q0_2;
import app.ad.r0_2;
import app.ad.r1_2;
import app.ad.u1;
import app.ad.z0_2;
import app.ad.z2_2;

public class MultiHandler implements b0_2, d1_2, u2.p_2, w_2, z2_2, n9.a_2, z8.c_2 {
    /**
     * Selects the role. create and refreshAds branch on it directly, while the other methods
     * depend on it only through the type they cast target to.
     */
    public int kind;
    /**
     * Role-specific state that each method casts to its own expected type, so its runtime type
     * must agree with kind.
     */
    public Object target;

    public MultiHandler(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    /**
     * Kind 6 with an empty SparseArray sized for initialCapacity entries; the no-argument form
     * passes 10.
     */
    public MultiHandler(int initialCapacity) {
        this(new SparseArray(initialCapacity), 6);
    }

    public MultiHandler() {
        this(10);
    }

    /**
     * The second argument is unused. Kind 18 holds an object built from the main looper, kind 20 a
     * fresh StringBuilder, and every other kind an x0.d_2 built around this instance.
     */
    public MultiHandler(int kind, int type) {
        this.kind = kind;
        switch (kind) {
            case 18: {
                target = com.bumptech.glide.e_2.O(Looper.getMainLooper());
                return;
            }
            case 20: {
                target = new StringBuilder();
                return;
            }
            default: {
                target = new x0.d_2(this);
            }
        }
    }

    /**
     * Copies the three base fields into the builder, then applies d only when the SDK level read
     * from y_2.a is at least 29 and e only when it is at least 32, so older platforms drop those
     * values.
     */
    public MultiHandler(z3.e_2 obj) {
        kind = 12;
        AudioAttributes.Builder builder =
                new AudioAttributes.Builder()
                        .setContentType(obj.a)
                        .setFlags(obj.b)
                        .setUsage(obj.c);
        int sdkInt = y_2.a;
        if (sdkInt >= 29) {
            z3.c_2.a(builder, obj.d);
        }
        if (sdkInt >= 32) {
            z3.d_2.a(builder, obj.e);
        }
        target = builder.build();
    }

    /**
     * The int is ignored; this delegates to the single-argument form.
     */
    public MultiHandler(z3.e_2 obj, int ignored) {
        this(obj);
    }

    public MultiHandler(j4.i_2 obj) {
        this(obj, 13);
    }

    public MultiHandler(TextView obj) {
        kind = 11;
        if (obj == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            target = new o3.g_2(obj);
        }
    }

    /**
     * On API 31 and above target is a c3.d_2, otherwise a c3.f_2, both built from the same clip
     * data and flags.
     */
    public MultiHandler(ClipData clipData, int flags) {
        kind = 9;
        if (Build.VERSION.SDK_INT >= 31) {
            target = new c3.d_2(clipData, flags);
        } else {
            target = new c3.f_2(clipData, flags);
        }
    }

    @Override
    public final Class a() {
        return ByteBuffer.class;
    }

    @Override
    public void b(int i3) {
    }

    @Override
    public final void c(k.o_2 menu, boolean allMenusAreClosing) {
        ((i0_2) target).r(menu);
    }

    /**
     * Kind 26 builds a v_2 from the seven slots of the g4_2 held in target. Every other kind
     * returns a new wrapper around a SHA-256 digest and rethrows a missing algorithm as an
     * unchecked RuntimeException.
     */
    @Override
    public final Object create() {
        switch (kind) {
            case 26: {
                g4_2 toString = (g4_2) target;
                return new v_2((y8.c_2) toString.a, (y8.c_2) toString.b, (y8.c_2) toString.c, (y8.c_2) toString.d,
                        (v8.w_2) toString.e, (v8.y_2) toString.f, (b3.d_2) toString.g);
            }
            default: {
                try {
                    return new x8.j_2(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e3) {
                    throw new RuntimeException(e3);
                }
            }
        }
    }

    @Override
    public void d(int i3) {
    }

    /**
     * Moves to the page after the current one with smooth scrolling, but only when the pager's r
     * flag is set. It reports true in both cases.
     */
    @Override
    public final boolean l(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        androidx.viewpager2.widget.j_2 pagerHolder = (androidx.viewpager2.widget.j_2) target;
        int currentItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 viewPager22 = pagerHolder.f;
        if (viewPager22.r) {
            viewPager22.c(currentItem, true);
        }

        return true;
    }

    /**
     * Passes the sub-menu to the window callback with feature id 108 when a callback exists, and
     * returns true even when it does not.
     */
    @Override
    public final boolean m(k.o_2 subMenu) {
        Window.Callback callback = ((i0_2) target).A();
        if (callback != null) {
            callback.onMenuOpened(108, subMenu);
        }
        return true;
    }

    /**
     * The stream in target must support reset with a mark already set. The finally block rewinds
     * it so the next parser reads the same header bytes, even when this one throws.
     */
    public final ImageHeaderParser$ImageType readImageType(t8.e_2 parser) throws IOException {
        try {
            InputStream inputStream = (InputStream) target;
            ImageHeaderParser$ImageType type = parser.c(inputStream);
            return type;
        } finally {
            ((InputStream) target).reset();
        }
    }

    /**
     * Ordinal 1 reads the hints from field b of the x0.d_2 in target and ordinal 2 from field c.
     * Any other load type, such as ordinal 0, is rejected with IllegalArgumentException.
     */
    public final m1_2 getHintsForLoadType(x5.z0_2 loadType) {
        tc.d_2.i(loadType, "loadType");
        int ordinal = loadType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw new IllegalArgumentException("invalid load type for hints");
            }
            return ((x5.r0_2) ((x0.d_2) target).c).b;
        }
        return ((x5.r0_2) ((x0.d_2) target).b).b;
    }

    /**
     * Kind 21 sends a success message carrying the module id, but only for a module that is not a
     * b2_2. Every other kind works only while the b2_2 module is uninitialized: it gathers the
     * tracked ad sessions and stores them under ads_to_restore in the module info.
     */
    public final void refreshAds() {
        switch (kind) {
            case 21:
                if (!((p1_2) target instanceof b2_2)) {
                    z0_2 jsonObject = new z0_2();
                    q0_2 module = (p1_2) target;
                    com.bumptech.glide.f_2.s(jsonObject, "success", true);
                    com.bumptech.glide.f_2.r(module.getModuleId(), jsonObject, "id");
                    e1_2 message = ((p1_2) target).getMessage();
                    if (message != null) {
                        message.a(jsonObject).b();
                    }
                }
                return;
            default: {
                if (!((b2_2) target).getModuleInitialized()) {
                    j8.c_2 adsToRestore = new j8.c_2(20);
                    g4_2 sessionStore = com.facebook.appevents.h_2.g().k();
                    sessionStore.getClass();
                    ArrayList arrayList = new ArrayList();
                    for (w7.o_2 adSessionInfo : (Collection<w7.o_2>) ((ConcurrentHashMap) sessionStore.c).values()) {
                        int adSessionStatus = adSessionInfo.l;
                        // Sessions with status 4, 5 or 6 are skipped; every other status is queued
                        // for restoring.
                        if (!(adSessionStatus == 4 || adSessionStatus == 5 || adSessionStatus == 6)) {
                            arrayList.add(adSessionInfo);
                        }
                    }

                    Iterator<w7.o_2> iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        w7.o_2 adSessionInfo2 = iterator.next();
                        z0_2 sessionObj = new z0_2();
                        com.bumptech.glide.f_2.j(sessionObj, "ad_session_id", adSessionInfo2.g);
                        String str = adSessionInfo2.h;
                        // A null ad id is replaced so the ad_id field is always written.
                        if (str == null) {
                            str = "";
                        }
                        com.bumptech.glide.f_2.j(sessionObj, "ad_id", str);
                        com.bumptech.glide.f_2.j(sessionObj, "zone_id", adSessionInfo2.i);
                        com.bumptech.glide.f_2.j(sessionObj, "ad_request_id", adSessionInfo2.k);
                        adsToRestore.u(sessionObj);
                    }

                    com.bumptech.glide.f_2.i(((b2_2) target).getInfo(), "ads_to_restore", adsToRestore);
                }
            }
        }
    }

    /**
     * Sends the accumulated text with the level's b and a values. The builder is not cleared
     * afterwards, so a second call resends the same text.
     */
    public final void log(a3.a_2 level) {
        String message = ((StringBuilder) target).toString();
        com.facebook.appevents.h_2.g().n().c(message, 0, level.b, level.a);
    }

    public final void appendInt(int value) {
        ((StringBuilder) target).append(value);
    }

    public final void appendString(String text) {
        ((StringBuilder) target).append(text);
    }

    @Override
    public final boolean g(Object obj) {
        return ((z2.h_2) obj).d;
    }

    /**
     * Hashes the controller file in the app files directory and compares the result with
     * controller.x. A missing context, a missing file, or a failure to get the digest or stream
     * leaves matches false. A mismatch triggers a logged retry through controller.d() unless
     * b2_2.F is set. Otherwise the controller goes on to the flag-dependent handling below.
     */
    @Override
    public final void p(a3_2 module, e1_2 message, Map map) {
        u1 controller = (u1) target;
        String expectedSha1 = controller.x;
        Context context = com.facebook.appevents.h_2.b;
        // The downloaded controller file is accepted only when its SHA-1 matches the expected value
        boolean matches = false;
        if (context != null) {
            File file = new File(context.getFilesDir().getAbsolutePath()
                    + "/adc3/7bf3a1e7bbd31e612eda3310c2cdb8075c43c6b5");
            if (file.exists()) {
                ThreadPoolExecutor executor = p3_2.a;
                a3.a_2 level = a3.a_2.g;
                // The labeled block lets each setup failure log its message and leave early, with
                // matches still false and the hashing skipped.
                check:
                {
                    MessageDigest digest;
                    try {
                        digest = MessageDigest.getInstance("SHA1");
                    } catch (NoSuchAlgorithmException e) {
                        MultiHandler logBuilder = new MultiHandler(20, 0);
                        logBuilder.appendString("Exception while getting Digest");
                        logBuilder.log(level);
                        break check;
                    }
                    InputStream stream;
                    try {
                        stream = new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        MultiHandler logBuilder = new MultiHandler(20, 0);
                        logBuilder.appendString("Exception while getting FileInputStream");
                        logBuilder.log(level);
                        break check;
                    }
                    byte[] buffer = new byte[8192];
                    try {
                        int read;
                        // Reads 8 KB chunks until read returns 0 or -1, feeding only the bytes
                        // actually read into the digest.
                        while ((read = stream.read(buffer)) > 0) {
                            digest.update(buffer, 0, read);
                        }
                        // BigInteger drops leading zero digits, so the hex string is left-padded
                        // with zeros to 40 characters. For example, a digest whose first byte is
                        // 0x0a gives a 39-character string before padding.
                        String hash = new BigInteger(1, digest.digest()).toString(16);
                        matches = expectedSha1.equals(String.format("%40s", hash).replace(' ', '0'));
                    } catch (IOException e) {
                        throw new RuntimeException("Unable to process file for MD5", e);
                    } finally {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            MultiHandler logBuilder = new MultiHandler(20, 0);
                            logBuilder.appendString("Exception on closing MD5 input stream");
                            logBuilder.log(level);
                        }
                    }
                }
            }
        }
        // When b2_2.F is set, the hash result is ignored and the controller is accepted.
        if (!matches && !b2_2.F) {
            String logMsg = ((StringBuilder) a3.h_2.b(20, 0, "Downloaded controller sha1 does not match, retrying.").target)
                    .toString();
            com.facebook.appevents.h_2.g().n().c(logMsg, 0, 1, false);
            controller.d();
        } else {
            // Neither F nor H set hands work to p3_2.o, and both set waits on pending sessions.
            // Exactly one of the two set does neither.
            if (!controller.F && !controller.H) {
                p3_2.o(new r1_2(controller, 3));
            }
            if (controller.F && controller.H) {
                // W counts the callbacks still outstanding: one for each tracked session with
                // status 5 and one for each entry of controller.d.f. When nothing is pending,
                // controller.b() runs immediately.
                controller.W = 0;
                for (w7.o_2 info : (Collection<w7.o_2>) ((ConcurrentHashMap) controller.d.c).values()) {
                    if (info.l == 5) {
                        controller.W++;
                        j8.c_2 callback = new j8.c_2(controller, 22);
                        boolean shouldSendCallback = false;
                        // The status is checked again under the session's lock. If it has already
                        // reached 6, the callback fires right away; otherwise it is stored on the
                        // session. This way a change between the outer check and here is not lost.
                        synchronized (info) {
                            if (info.l == 6) {
                                shouldSendCallback = true;
                            } else {
                                info.b = callback;
                            }

                        }
                        if (shouldSendCallback) {
                            callback.s();
                        }
                    }
                }

                Iterator it = ((Map) controller.d.f).values().iterator();
                while (it.hasNext()) {
                    w7.h_2 adSession = (w7.h_2) it.next();
                    controller.W++;
                    adSession.setOnDestroyListenerOrCall(new androidx.appcompat.app.v_2(controller, 25));
                }

                if (controller.W == 0) {
                    controller.b();
                }
            }
        }
    }

    @Override
    public final Object i(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    @Override
    public final int q(Object obj) {
        return ((z2.h_2) obj).c;
    }

    /**
     * Acts only on main-frame requests to an initialized module; otherwise it returns false,
     * leaving the request unhandled. The URL from q0_2.p is preferred, with the request URL as
     * fallback. If either exists, it opens a VIEW intent, sends a WebView.redirect_detected
     * message and passes the ad session id to the bridge. Otherwise it logs the ad id. Both of
     * these paths return true.
     */
    public final boolean handleRedirect(WebResourceRequest request) {
        r0_2 parentContainer;
        q0_2 webViewHolder = (q0_2) target;
        if (!webViewHolder.getModuleInitialized() || request == null || !request.isForMainFrame()) {
            return false;
        }
        String redirectUrl = q0_2.p((q0_2) target);
        Uri parsedUri = redirectUrl == null ? null : Uri.parse(redirectUrl);
        if (parsedUri == null) {
            parsedUri = request.getUrl();
        }

        if (parsedUri != null) {
            p3_2.i(new Intent("android.intent.action.VIEW", parsedUri), false);
            z0_2 jsonObject = new z0_2();
            w7.i0_2 adPageHost = (q0_2) target;
            com.bumptech.glide.f_2.j(jsonObject, "url", parsedUri.toString());
            com.bumptech.glide.f_2.j(jsonObject, "ad_session_id", adPageHost.getAdSessionId());
            parentContainer = ((q0_2) target).getParentContainer();
            // Without a parent container the message is addressed to 0.
            new e1_2(parentContainer != null ? parentContainer.k : 0, jsonObject, "WebView.redirect_detected").b();

            u9.c_2 bridge = com.facebook.appevents.h_2.g().a();
            w7.i0_2 adPageHost2 = (q0_2) target;
            bridge.o0(adPageHost2.getAdSessionId());
            u9.c_2.r0(adPageHost2.getAdSessionId());
        } else {
            MultiHandler stringBuilder = new MultiHandler(20, 0);
            stringBuilder.appendString(tc.d_2.A(((q0_2) target).k(), "shouldOverrideUrlLoading called with null request url, with ad id: "));
            a3.h_2.s(((StringBuilder) stringBuilder.target).toString(), 0, 0, true);
        }

        return true;
    }

        /**
         * Returns the stored value, or 0 when none is stored, and saves that value plus one under
         * the same name. For example, a stored 5 returns 5 and saves 6. A stored Integer.MAX_VALUE
         * saves 0 instead of overflowing. The outer c/h/f calls bracket both the read and the
         * write, with f always run in the finally block.
         */
        public final int nextSequence(String name) {
            ((WorkDatabase) target).c();
            int nextValue = 0;
            try {
                Long storedValue = ((WorkDatabase) target).j().b(name);
                int longValue = storedValue != null ? storedValue.intValue() : 0;
                if (longValue != Integer.MAX_VALUE) {
                    nextValue = longValue + 1;
                }

                b7.c_2 dao = ((WorkDatabase) target).j();
                b7.d_2 pref = new b7.d_2(name, nextValue);
                e6.p_2 database = dao.a;
                // The dao's own database is bracketed the same way: f runs even when the insert
                // throws, in which case h is skipped.
                database.b();
                database.c();
                try {
                    dao.b.e(pref);
                    database.h();
                } finally {
                    database.f();
                }

                ((WorkDatabase) target).h();
                return longValue;
            } finally {
                ((WorkDatabase) target).f();
            }
        }

}
