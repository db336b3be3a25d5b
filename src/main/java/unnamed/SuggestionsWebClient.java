/*
 * Web client of the search-suggestions WebView: a tapped suggestion opens through the panel's
 * openUrl instead of inside the WebView, which has network loads blocked.
 */
package unnamed;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SuggestionsWebClient extends WebViewClient {
    public final AssistantPanel panel;

    public SuggestionsWebClient(AssistantPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        panel.openUrl(request.getUrl().toString());
        return true;
    }
}
