/*
 * Sends three requests through the inherited asyncRequest: the user's integrations, whether the
 * personal tab has something new, and whether the message center has something new. Each call
 * passes an action name, a Function that turns the raw result string into the listener's type, and
 * the listener. The integrations result is read as a JSON array with one bean per element, and the
 * message result as a JSON object. The tab result is parsed as a boolean and cannot fail.
 */
package unnamed;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * The personal center's requests: third-party integrations, the tab's and the message center's "has new".
 * A result that is no JSON fails the request.
 */
public class ThirdIntegrationBusiness extends Business {

    public void getThirdIntegrations(ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        asyncRequest("user.integrations", new Function<String, ArrayList<ThirdIntegrationBean>>() {
            @Override
            public ArrayList<ThirdIntegrationBean> apply(String result) {
                ArrayList<ThirdIntegrationBean> beans = new ArrayList<>();
                try {
                    // An empty array gives an empty list. optJSONObject yields null for an element
                    // that is not an object, so that bean is built from null rather than skipped.
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        beans.add(new ThirdIntegrationBean(array.optJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // Function.apply may not throw the checked JSONException, so it is wrapped in
                    // an unchecked exception.
                    throw new IllegalArgumentException(e);
                }
                return beans;
            }
        }, listener);
    }

    public void getPersonalTabHasNew(ResultListener<Boolean> listener) {
        asyncRequest("user.tab.hasnew", new Function<String, Boolean>() {
            @Override
            public Boolean apply(String result) {
                // Boolean.valueOf is true only for "true" in any letter case; "1", an empty string
                // or null all give false.
                return Boolean.valueOf(result);
            }
        }, listener);
    }

    public void getMessageHasNew(ResultListener<MessageHasNew> listener) {
        asyncRequest("message.hasnew", new Function<String, MessageHasNew>() {
            @Override
            public MessageHasNew apply(String result) {
                try {
                    return new MessageHasNew(new JSONObject(result));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }, listener);
    }
}
