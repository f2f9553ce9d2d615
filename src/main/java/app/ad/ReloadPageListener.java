/*
 * Same per-kind ordering as PageFinishListener, but on top of BaseWebViewClient. Kind 0 calls the
 * base handler and then Action 21; any other kind runs ControllerCommand 23 before the base
 * handler.
 */
package app.ad;

import android.webkit.WebView;

import actions.Action;
import control.ControllerCommand;

public class ReloadPageListener extends BaseWebViewClient {
    public final AdPageHost host;
    public final int kind;

    public ReloadPageListener(AdPageHost host, int kind) {
        super(host, 1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (kind) {
            case 0:
                super.onPageFinished(view, url);
                new Action((AdPageHandler) host, 21).execute();
                break;
            default:
                // Non-zero kinds need host to be an AdSessionHandler; kind 0 needs it to be an
                // AdPageHandler.
                new ControllerCommand((AdSessionHandler) host, 23).run();
                super.onPageFinished(view, url);
                break;
        }
    }
}
