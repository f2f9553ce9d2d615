/*
 * Sends one of the app's files to another app through a content URI from the app's FileProvider.
 * It grants the receiver read access so it can open the file, and wraps the send in a chooser.
 */
package sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import anime.result.ui.ShareRequest;

/**
 * Shares a file of the app (a saved or downloaded result) to the app of the request, or to any app
 * the user picks (the same packages as app.share.ShareEncoder.shareToSocial, which is not built).
 */
public final class ShareHelper {
    private ShareHelper() {
    }

    public static void shareFile(Context context, String path, String mimeType, ShareRequest request) {
        // The authority must match the provider declared for this package, and a path outside the
        // provider's configured directories makes getUriForFile throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null request throws NullPointerException, as Java's switch on an enum does. FB, INSTA
        // and TIKTOK pin the intent to one package, and any other value leaves it open.
        switch (request) {
            case FB:
                intent.setPackage("com.facebook.katana");
                break;
            case INSTA:
                intent.setPackage("com.instagram.android");
                break;
            case TIKTOK:
                intent.setPackage("com.ss.android.ugc.trill");
                break;
            default:
                break;
        }
        Intent chooser = Intent.createChooser(intent, "Share");
        // NEW_TASK lets a context that is not an activity start the chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(chooser);
    }
}
