package com.quavinex.jjrzj.config;

import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.sollatro.lszs.teacher.ui.cc.ApiUtils;
import com.sollatro.wukong.api.RetrofitManager;

/**
 * Debug settings page (page 1005): the API domain.
 */
public class PrefsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        EditTextPreference domain = new EditTextPreference(getActivity());
        domain.setKey(CustomConfig.KEY_DOMAIN);
        domain.setTitle("Domain");
        domain.setDialogTitle("Domain");
        domain.setDefaultValue(CustomConfig.HOST);
        domain.setSummary(ApiUtils.getDomain());
        domain.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                preference.setSummary((String) newValue);
                RetrofitManager.reset();
                return true;
            }
        });
        screen.addPreference(domain);
        setPreferenceScreen(screen);
    }
}
