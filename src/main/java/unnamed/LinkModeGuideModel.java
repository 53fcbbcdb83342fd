/*
 * Parses the shipped guide JSON once, in the constructor, into three in-memory tables: the ordered
 * list of offered link-mode types, each mode's raw JSON object keyed by its type, and each mode's
 * parsed steps keyed by the same type. The getters then read only those tables and never the file
 * again. A missing or malformed file, or a missing required field, stops construction with
 * IllegalStateException.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.activator.guide.api.bean.LinkModeStepBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * Reset-guide content per link-mode type (step title, GIF, confirm text, steps, video and help
 * URLs), read from the guide data shipped with the app, and the link-mode types it offers.
 */
public class LinkModeGuideModel {

    private static final String DATA_FILE = "config_guide/link_modes.json";

    private final List<Integer> linkModeTypes = new ArrayList<>();
    private final Map<Integer, JSONObject> modes = new HashMap<>();
    private final Map<Integer, List<LinkModeStepBean>> steps = new HashMap<>();

    LinkModeGuideModel(Context context) {
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one string.
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            JSONArray types = data.getJSONArray("linkModeTypes");
            for (int i = 0; i < types.length(); i++) {
                linkModeTypes.add(types.getInt(i));
            }
            JSONArray modeList = data.getJSONArray("modes");
            for (int i = 0; i < modeList.length(); i++) {
                JSONObject mode = modeList.getJSONObject(i);
                List<LinkModeStepBean> modeSteps = new ArrayList<>();
                JSONArray stepList = mode.getJSONArray("steps");
                for (int j = 0; j < stepList.length(); j++) {
                    JSONObject step = stepList.getJSONObject(j);
                    modeSteps.add(new LinkModeStepBean(step.getString("desc"), step.getString("gif")));
                }
                // A later mode with the same type replaces the earlier one in both maps.
                modes.put(mode.getInt("type"), mode);
                steps.put(mode.getInt("type"), modeSteps);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("guide data " + DATA_FILE + " unreadable", e);
        }
    }

    /** The link-mode types offered, the preferred one first. */
    public List<Integer> getLinkModeTypes() {
        // Returns the list itself, so a caller's change to it is seen by every later caller.
        return linkModeTypes;
    }

    public String getStepTitle(int type) {
        // The type must be one read from the data, because modes.get gives null for any other; a
        // present mode without the field falls back to optString's default.
        return modes.get(type).optString("stepTitle");
    }

    public String getGifUrl(int type) {
        return modes.get(type).optString("gif");
    }

    public String getConfirmText(int type) {
        return modes.get(type).optString("confirmText");
    }

    public List<LinkModeStepBean> getSteps(int type) {
        // Null for a type that is not in the data.
        return steps.get(type);
    }

    public String getVideoUrl(int type) {
        return modes.get(type).optString("videoUrl");
    }

    public String getHelpUrl(int type) {
        return modes.get(type).optString("helpUrl");
    }
}
