/*
 * Base client for the SMS Retriever API, sharing one ClientApi built once in the static block with
 * no options and default settings. The Activity constructor passes the activity as both the
 * context and the second argument; the Context constructor passes null there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class SmsRetrieverBaseClient extends ServiceClient {
    private static final ClientApi smsClientApi;
    private static final ClientBuilder clientBuilder;
    private static final ClientApiKey apiKey;

    public SmsRetrieverBaseClient(Activity activity) {
        super(activity, activity, smsClientApi, ClientOptions.NONE, ClientSettings.DEFAULT);
    }

    public SmsRetrieverBaseClient(Context context) {
        super(context, null, smsClientApi, ClientOptions.NONE, ClientSettings.DEFAULT);
    }

    static {
        apiKey = new ClientApiKey();
        clientBuilder = new NoOptionsClientBuilder(6);
        smsClientApi = new ClientApi("SmsRetriever.API", clientBuilder, apiKey);
    }
}
