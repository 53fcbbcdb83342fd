/*
 * onCreate builds the language list and hands it to MultiLangSelectAdapter, which calls back
 * through the OnItemClickListener methods here for a language change, the two words routes, the
 * release button and the debug switch. The debug flag lives in StorageHelper under
 * debug_key_is_open, the same key the adapter's header switch reflects. onLanguageChanged only
 * applies what LanguageSettings reads from storage, so the choice must already be saved when it is
 * called.
 */
package com.tuya.smart.multilingual.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.multilingual.LanguageSettings;
import com.tuya.smart.multilingual.adapter.MultiLangSelectAdapter;
import com.tuya.smart.multilingual.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.R;
import unnamed.RouterHelper;

/**
 * The language screen: the debug header, "use system language" and the languages shipped as
 * {@code multilingual_languages} ("name,code,region" each). A tap saves and applies the choice.
 */
public class MultiLangSelectActivity extends BaseActivity implements MultiLangSelectAdapter.OnItemClickListener {

    private RecyclerView languageList;
    private MultiLangSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multilingual_activity_select);
        initToolbar();
        setTitle(R.string.multilingual_select_title);
        setDisplayHomeAsUpEnabled();
        languageList = findViewById(R.id.rv_language_list);
        languageList.setLayoutManager(new LinearLayoutManager(this));
        // The listener is set before the languages and before the adapter is attached, so no bound
        // row can fire a click with no listener.
        adapter = new MultiLangSelectAdapter(this);
        adapter.setOnItemClickListener(this);
        adapter.setLanguages(loadLanguages());
        languageList.setAdapter(adapter);
    }

    private List<LanguageBean> loadLanguages() {
        List<LanguageBean> languages = new ArrayList<>();
        // Code and region "auto" mark the system language; this entry is added first, so it always
        // heads the list, above every shipped language.
        languages.add(new LanguageBean(getString(R.string.ty_debug_language_use_system_lang), "auto", "auto"));
        for (String entry : getResources().getStringArray(R.array.multilingual_languages)) {
            // Fields split on every comma, e.g. "English,en,US" gives name "English", code "en",
            // region "US"; an entry with fewer than three fields throws
            // ArrayIndexOutOfBoundsException, and a comma inside the name shifts the fields.
            String[] fields = entry.split(",");
            languages.add(new LanguageBean(fields[0], fields[1], fields[2]));
        }
        return languages;
    }

    @Override
    public String getPageName() {
        return "MultiLangSelectActivity";
    }

    @Override
    public void onLanguageChanged() {
        // Reconfigures both the application's resources and this activity's from the stored
        // choice.
        LanguageSettings.apply(this);
    }

    @Override
    public void onWordsGetClick() {
        RouterHelper.execute(RouterHelper.createRoute(this, "multilingual_words_get"));
    }

    @Override
    public void onWordsLookClick() {
        RouterHelper.execute(RouterHelper.createRoute(this, "multilingual_words_look"));
    }

    /** Debug off; the list is set again so the header is rebuilt with its switch off. */
    @Override
    public void onReleaseClick() {
        StorageHelper.setBooleanValue("debug_key_is_open", false);
        languageList.setAdapter(adapter);
    }

    @Override
    public void onDebugSwitchChanged(boolean isChecked) {
        // Only stores the flag; unlike onReleaseClick the list is not set again, since the switch
        // already shows its own new state.
        StorageHelper.setBooleanValue("debug_key_is_open", isChecked);
    }
}
