// Stand-in for the maker's feedback service: the unread feedback count of the stand-in cloud.
package com.tuya.smart.feedback.api;

import com.tuya.smart.android.network.Business;

import java.util.function.Function;

public class FeedbackService extends Business {

    /** The count is the response's result string; the bean tells whether any is unread. */
    public void getUnreadFeedback(Business.ResultListener<Boolean> listener) {
        asyncRequest("feedback.unread", new Function<String, Boolean>() {
            @Override
            public Boolean apply(String result) {
                return Integer.parseInt(result) > 0;
            }
        }, listener);
    }
}
