/*
 * Feeds a RecyclerView with one header row followed by one row per language, and puts a check mark
 * on the row matching the language stored under "saved_language_locale". The header carries a
 * debug switch, two word-list actions and a clickable release link, each forwarded to the
 * OnItemClickListener. Tapping a language row writes that choice back to storage, reloads the
 * selection, redraws every row and notifies the listener. Until setLanguages is called only the
 * header is shown.
 */
package com.tuya.smart.multilingual.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.android.tracker.core.ViewTrackerAgent;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.multilingual.bean.LanguageBean;
import com.tuya.smart.uispecs.component.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.R;

public class MultiLangSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private OnItemClickListener onItemClickListener;

    /**
     * Holds language rows only; adapter position p maps to languages.get(p - 1) because position 0
     * is the header.
     */
    private ArrayList<LanguageBean> languages;

    /**
     * Reread from storage on each setLanguages call and each row tap; null means no row shows a
     * check mark.
     */
    private LanguageBean selectedLanguage;

    public MultiLangSelectAdapter(Context context) {
        this.context = context;
        languages = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter; null leaves it empty.
     */
    public void setLanguages(List<LanguageBean> languageBeans) {
        languages.clear();
        if (languageBeans != null) {
            languages.addAll(languageBeans);
        }
        selectedLanguage = loadSavedLanguage();
        notifyDataSetChanged();
    }

    /**
     * The stored value has the form "type&&code&&region"; "English&&en&&US" gives three fields. A
     * value with fewer than three fields returns null, so no row is checked. An empty or missing
     * value returns an "auto"/"auto" entry that stands for the system language.
     */
    private LanguageBean loadSavedLanguage() {
        String savedLanString = StorageHelper.getStringValue("saved_language_locale", "");
        if (!TextUtils.isEmpty(savedLanString)) {
            String[] strings = savedLanString.split("&&");
            if (strings.length > 2) {
                LanguageBean bean = new LanguageBean();
                bean.setLanguageType(strings[0]);
                bean.setLanguageCode(strings[1]);
                bean.setLanguageRegion(strings[2]);
                return bean;
            } else {
                return null;
            }
        } else {
            // This "auto" entry checks a row only if setLanguages supplied a bean whose code and
            // region are both "auto".
            return new LanguageBean(context.getString(R.string.ty_debug_language_use_system_lang), "auto", "auto");
        }
    }

    /**
     * Redraws all rows because the check mark can move from any row to any other.
     */
    private void refreshSelectedLanguage() {
        selectedLanguage = loadSavedLanguage();
        notifyDataSetChanged();
    }

    private ArrayList<LanguageBean> getLanguages() {
        return languages;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns 0 only for position 0, so exactly one header is created per
        // list.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.multilingual_item_head, parent, false);
            return new HeadViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.multilingual_item_lang, parent, false);
            return new LanguageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof LanguageViewHolder) {

            // With 3 languages the count is 4; positions 1 to 3 pass, and any position of 4 or
            // more returns without binding.
            if (languages.size() + 1 <= position) {
                return;
            }

            // Position 1 binds languages.get(0), and so on, skipping the header.
            LanguageBean bean = languages.get(position - 1);

            if (bean == null) {
                return;
            }

            LanguageViewHolder viewHolder = (LanguageViewHolder) holder;

            // The tag holds the list index, not the adapter position; the row click handler reads
            // it back to pick the bean.
            viewHolder.itemLayout.setTag(position - 1);

            viewHolder.nameView.setText(bean.getLanguageType());

            // Matching uses code and region, not the displayed type name, so a stored
            // "English&&en&&US" checks any row with code en and region US.
            if (selectedLanguage != null && selectedLanguage.getLanguageCode().equals(bean.getLanguageCode()) &&
                    selectedLanguage.getLanguageRegion().equals(bean.getLanguageRegion())) {
                viewHolder.checkView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so even an empty list shows one row.
        return languages.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    /**
     * Every call site checks for a null listener first, so with none set the clicks and switch
     * changes are ignored.
     */
    public interface OnItemClickListener {

        void onLanguageChanged();

        void onWordsGetClick();

        void onWordsLookClick();

        void onReleaseClick();

        void onDebugSwitchChanged(boolean isChecked);
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        private SwitchButton debugSwitch;

        private RelativeLayout wordsGetLayout;

        private RelativeLayout wordsLookLayout;

        private TextView tipsView;

        public HeadViewHolder(View itemView) {
            super(itemView);

            tipsView = itemView.findViewById(R.id.tv_debug_lang_tips);
            String debugRelease = context.getString(R.string.ty_debug_language_to_release);
            // The tip text is followed by the release text, and the span covers only that tail: a
            // 10-character tip plus a 5-character release text gives a span from 10 to 15.
            SpannableString spannableString = new SpannableString(context.getString(R.string.ty_debug_language_tips) + debugRelease);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.debug_to_release));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onReleaseClick();
                    }
                }
            }, spannableString.length() - debugRelease.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A transparent highlight keeps a tap on the link from flashing a background colour.
            tipsView.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
            tipsView.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
            tipsView.setMovementMethod(LinkMovementMethod.getInstance());

            debugSwitch = itemView.findViewById(R.id.sb_boolean);
            // The switch takes its state from "debug_key_is_open" without firing a change event;
            // the listener is attached afterwards, so only user toggles reach
            // onDebugSwitchChanged.
            debugSwitch.setCheckedImmediatelyNoEvent(StorageHelper.getBooleanValue("debug_key_is_open", false));
            debugSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    ViewTrackerAgent.onCheckedChanged(compoundButton, isChecked);
                    if (onItemClickListener != null) {
                        onItemClickListener.onDebugSwitchChanged(isChecked);
                    }
                }
            });

            wordsGetLayout = itemView.findViewById(R.id.rl_words_get);
            wordsLookLayout = itemView.findViewById(R.id.rl_words_look);

            wordsGetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onWordsGetClick();
                    }
                }
            });
            wordsLookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    if (onItemClickListener != null) {
                        onItemClickListener.onWordsLookClick();
                    }
                }
            });
        }
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;

        private TextView nameView;

        private ImageView checkView;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.rl_item_language);
            nameView = itemView.findViewById(R.id.tv_lang_name);
            checkView = itemView.findViewById(R.id.iv_lang_check);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewTrackerAgent.onClick(v);
                    // The tag was set in onBindViewHolder; the size check below skips taps whose
                    // index no longer fits the current list.
                    int position = (int) v.getTag();
                    ArrayList<LanguageBean> languages = getLanguages();

                    if (languages.size() > position) {
                        LanguageBean bean = languages.get(position);
                        // Code and region both "auto" mark the system-language entry, and the
                        // stored flag records this.
                        if ("auto".equals(bean.getLanguageCode()) && "auto".equals(bean.getLanguageRegion())) {
                            StorageHelper.setBooleanValue("saved_language_is_auto", true);
                        } else {
                            StorageHelper.setBooleanValue("saved_language_is_auto", false);
                        }
                        // Written in the same "type&&code&&region" form that loadSavedLanguage
                        // splits back apart.
                        StorageHelper.setStringValue("saved_language_locale", bean.getLanguageType() + "&&" + bean.getLanguageCode() + "&&" + bean.getLanguageRegion());
                        // The selection is reloaded from storage rather than taken from the bean,
                        // so the check mark follows what was saved.
                        refreshSelectedLanguage();

                        if (onItemClickListener != null) {
                            onItemClickListener.onLanguageChanged();
                        }
                    }
                }
            });
        }
    }
}
