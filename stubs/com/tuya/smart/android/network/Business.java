// Stand-in for the maker's network business base: requests are answered from the stand-in cloud's data on the main looper.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.Function;

public class Business {

    public interface ResultListener<T> {
        void onFailure(BusinessResponse response, T bean, String apiName);

        void onSuccess(BusinessResponse response, T bean, String apiName);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Asks the cloud for the api; its raw result string reaches the listener with the bean the parser makes of it.
     * An api the cloud does not serve, or a result the parser refuses, fails.
     */
    protected <T> void asyncRequest(final String apiName, final Function<String, T> parser, final ResultListener<T> listener) {
        final String result = serve(apiName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                T bean = null;
                String error = result == null ? "Unknown api " + apiName : null;
                try {
                    bean = result == null ? null : parser.apply(result);
                } catch (RuntimeException e) {
                    error = "Bad result of " + apiName;
                }
                if (error == null) {
                    listener.onSuccess(new BusinessResponse(result, null), bean, apiName);
                } else {
                    listener.onFailure(new BusinessResponse(result, error), null, apiName);
                }
            }
        });
    }

    /** Answers still pending are dropped. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** The cloud's side: the result string of each api it serves, or null. */
    private static String serve(String apiName) {
        JSONObject flags = TuyaHomeSdk.getFlags();
        switch (apiName) {
            case "user.integrations":
                return TuyaHomeSdk.getThirdIntegrations().toString();
            case "user.tab.hasnew":
                return String.valueOf(flags.optBoolean("personalTabNew"));
            case "message.hasnew":
                try {
                    return new JSONObject().put("alarm", flags.optBoolean("messageAlarm"))
                            .put("family", flags.optBoolean("messageFamily"))
                            .put("notification", flags.optBoolean("messageNotification")).toString();
                } catch (JSONException e) {
                    return null;
                }
            case "feedback.unread":
                return String.valueOf(flags.optInt("feedbackUnread"));
            default:
                return null;
        }
    }
}
