/*
 * Settings screen built from a preference XML, with a toolbar whose Up arrow closes the screen.
 * onCreate injects analyticsRepository through its own Dagger component, then inflates the layout,
 * binds the toolbar and adds the preferences. Resume, pause and taps on the notifications checkbox
 * each report to analyticsRepository, so injection has to stay ahead of every callback.
 */
package com.welletec.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welletec.R;
import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.utils.L;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SettingsActivity extends AppCompatPreferenceActivity {
    @Inject
    AnalyticsRepository analyticsRepository;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a component on top of the app-wide one; inject has to finish before onResume
        // dereferences analyticsRepository.
        DaggerSettingsActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
        setContentView(R.layout.activity_settings);
        // Binding needs the content view set first, because ButterKnife finds the toolbar by id in
        // it and throws if it is absent.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        addPreferencesFromResource(R.xml.preferences);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        String key = preference.getKey();
        // Calling equals on the string constant keeps a preference with no key from throwing. The
        // cast assumes the preference under this key is a CheckBoxPreference.
        if (getString(R.string.pref_notifications_on_key).equals(key)) {
            CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
            Bundle bundle = new Bundle();
            bundle.putBoolean("value", checkBoxPreference.isChecked());
            analyticsRepository.sendUkEvent("tap_table_row_notifications - settings", bundle);
        }
        // Every preference still gets the default handling, including the tracked one.
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.trace(getClass().getSimpleName() + " onResume()");
        analyticsRepository.gaTrackScreen(getClass().getSimpleName());
        analyticsRepository.fbActivateApp(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        analyticsRepository.fbDeactivateApp(this);
        L.trace(getClass().getSimpleName() + " onPause()");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        // The Up arrow finishes this activity rather than navigating to a parent.
        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    private ApplicationComponent getApplicationComponent() {
        // Assumes the Application object is WelletecApp; any other Application fails this cast.
        return ((WelletecApp) getApplication()).getComponent();
    }

}
