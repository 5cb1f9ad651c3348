/*
 * Base for the app's screens. onCreate sets the recents entry's icon and color on Lollipop and
 * later, then inflates the subclass's layout unless it reports 0. It then binds an optional
 * toolbar with up navigation, injects from the application component, and attaches or recovers a
 * headless MemoryFragment tagged "memory" that getObservableMemory reads. onResume and onPause
 * report to analytics. attachBaseContext wraps the base context with Calligraphy. Subclasses that
 * build their own component call getApplicationComponent after super.onCreate.
 */
package com.welletec.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.fragment.MemoryFragment;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.utils.L;
import com.welletec.utils.ObservableMemory;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set on both paths through onCreate: created on first launch, or looked up by tag after
     * recreation, when the fragment manager re-attaches the fragment it added earlier.
     * getObservableMemory reads it.
     */
    private MemoryFragment memoryFragment;

    @Inject AnalyticsRepository analyticsRepository;

    @LayoutRes
    public abstract int getLayoutResourceId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Task description for the 'recents' screen
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = getTheme();
            // colorPrimary is resolved from the current theme, so the recents header color follows
            // the theme. The decoded bitmap is used as the icon.
            theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
            int color = typedValue.data;
            Bitmap bm = BitmapFactory.decodeResource(getResources(), 2130837698);
            ActivityManager.TaskDescription taskDesc = new ActivityManager.TaskDescription(null, bm, color);
            setTaskDescription(taskDesc);
            bm.recycle();
        }

        // A layout id of 0 means the subclass has no layout, as EntityLoaderActivity does, so
        // setContentView is skipped. bindToolbar returns early when no toolbar view is found.
        if (getLayoutResourceId() != 0) {
            setContentView(getLayoutResourceId());
        }

        Toolbar toolbar = (Toolbar) findViewById(com.welletec.R.id.toolbar);
        bindToolbar(toolbar);
        // Injection runs before subclasses build their own components in their onCreate, so
        // analyticsRepository is set by the time onResume uses it.
        getApplicationComponent().inject(this);

        // Adding a new fragment after recreation would leave a second "memory" fragment next to
        // the restored one, so the restored one is looked up by tag instead.
        if (savedInstanceState == null) {
            memoryFragment = new MemoryFragment();
            getSupportFragmentManager().beginTransaction().add(memoryFragment, "memory").commit();
        } else {
            memoryFragment = (MemoryFragment) getSupportFragmentManager().findFragmentByTag("memory");
        }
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

    /**
     * The toolbar's home (up) button closes the current screen rather than starting a parent
     * activity. Other items fall through to the default handling.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void bindToolbar(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Keeps one fragment per class name among fragments added this way. Any fragment already
     * tagged with the new fragment's simple class name is removed in the same transaction, before
     * the new one is added. The caller must commit the returned transaction.
     */
    public FragmentTransaction addSingleFragmentTransaction(Fragment fragment) {
        String fragmentTag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentToRemove = fragmentManager.findFragmentByTag(fragmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentToRemove != null) {
            fragmentTransaction = fragmentTransaction.remove(fragmentToRemove);
        }
        fragmentTransaction.add(fragment, fragmentTag);
        return fragmentTransaction;
    }

    public FragmentTransaction removeSingleFragment(Fragment fragment) {
        return getSupportFragmentManager().beginTransaction().remove(fragment);
    }

    public ObservableMemory getObservableMemory() {
        return memoryFragment.getObservableMemory();
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((WelletecApp) getApplication()).getComponent();
    }
}
