/*
 * Adds one host step around the base client's page-finished handling, chosen by kind. Kind 0 runs
 * the base handler first, then Action 21. Any other kind runs ControllerCommand 23 first, then the
 * base handler.
 */
package app.ad;

import android.webkit.WebView;

import actions.Action;
import control.ControllerCommand;

public class PageFinishListener extends MraidInterceptClient{
    public final AdPageHost host;
    public final int kind;

    public PageFinishListener(AdPageHost host, int kind) {
        super(host, 1);
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (kind) {
            case 0:
                super.onPageFinished(view, url);
                // host must also be an AdPageHandler, or this cast throws.
                new Action((AdPageHandler) host, 21).execute();
                break;
            default:
                // host must also be an AdSessionHandler for non-zero kinds, or this cast throws.
                new ControllerCommand((AdSessionHandler) host, 23).run();
                super.onPageFinished(view, url);
                break;
        }
    }
}
