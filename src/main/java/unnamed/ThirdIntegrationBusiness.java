package unnamed;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.MessageHasNew;
import com.tuya.smart.personal.base.bean.ThirdIntegrationBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The personal center's requests: third-party integrations, the tab's and the message center's "has new". */
public class ThirdIntegrationBusiness extends Business {

    public void getThirdIntegrations(ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        asyncRequest("user.integrations", result -> {
            ArrayList<ThirdIntegrationBean> beans = new ArrayList<>();
            JSONArray array = parse(() -> new JSONArray(result));
            for (int i = 0; i < array.length(); i++) {
                beans.add(new ThirdIntegrationBean(array.optJSONObject(i)));
            }
            return beans;
        }, listener);
    }

    public void getPersonalTabHasNew(ResultListener<Boolean> listener) {
        asyncRequest("user.tab.hasnew", Boolean::valueOf, listener);
    }

    public void getMessageHasNew(ResultListener<MessageHasNew> listener) {
        asyncRequest("message.hasnew", result -> new MessageHasNew(parse(() -> new JSONObject(result))), listener);
    }

    private interface Json<T> {
        T get() throws JSONException;
    }

    /** A result that is no JSON fails the request. */
    private static <T> T parse(Json<T> json) {
        try {
            return json.get();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
