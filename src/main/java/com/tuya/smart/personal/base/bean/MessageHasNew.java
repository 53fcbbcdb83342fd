/*
 * Reads three unread flags from a JSON object once, into final fields. optBoolean turns a missing
 * key into false, so an absent flag means nothing unread. The object must not be null.
 */
package com.tuya.smart.personal.base.bean;

import org.json.JSONObject;

/** Unread flags of the message center. */
public class MessageHasNew {

    private final boolean alarm;
    private final boolean family;
    private final boolean notification;

    public MessageHasNew(JSONObject o) {
        alarm = o.optBoolean("alarm");
        family = o.optBoolean("family");
        notification = o.optBoolean("notification");
    }

    public boolean isAlarm() {
        return alarm;
    }

    public boolean isFamily() {
        return family;
    }

    public boolean isNotification() {
        return notification;
    }
}
