/*
 * Shared base for activities that injects analyticsRepository from the application component and
 * binds an optional toolbar whose Up arrow finishes the activity. It also keeps a UI-less fragment
 * tagged "memory", and fragments reach its ObservableMemory through getObservableMemory. onCreate
 * runs in a fixed order: theme the task entry, set the subclass layout, bind the toolbar, inject,
 * then attach or recover the memory fragment. Resume and pause report the screen to
 * analyticsRepository, and the base context is wrapped for Calligraphy fonts.
 */
package com.welletec.ui.shared;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;

import com.welletec.WelletecApp;
import com.welletec.dagger.component.ApplicationComponent;
import com.welletec.repository.AnalyticsRepository;
import com.welletec.ui.memory.MemoryFragment;
import com.welletec.ui.memory.ObservableMemory;
import com.welletec.utils.L;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;
import uk.co.chrisjenx.calligraphy.R;

public abstract class BaseActivity extends AppCompatActivity {
    @Inject
    AnalyticsRepository analyticsRepository;
    private MemoryFragment memoryFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // colour the app overview based off the colorPrimary attribute
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            // typedValue.data holds the colour itself because resolveAttribute follows references
            // when its last argument is true.
            int color = typedValue.data;
            Bitmap icon = BitmapFactory.decodeResource(this.getResources(), com.welletec.R.mipmap.ic_launcher);
            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, icon, color);
            setTaskDescription(taskDescription);
            icon.recycle();
        }
        // A subclass returning 0 sets no content view here; findViewById then returns null and
        // bindToolbar does nothing.
        if (getLayoutResourceId() != 0) {
            setContentView(getLayoutResourceId());
        }
        bindToolbar((Toolbar) findViewById(com.welletec.R.id.toolbar));
        // Injection comes after the layout and before onResume, which dereferences
        // analyticsRepository.
        getApplicationComponent().inject(this);
        // Only a first creation adds the fragment. After recreation the fragment manager restores
        // it, so it is looked up by tag to avoid a duplicate.
        if (savedInstanceState == null) {
            memoryFragment = new MemoryFragment();
            getSupportFragmentManager().beginTransaction().add(memoryFragment, "memory").commit();
        } else {
            memoryFragment = (MemoryFragment) getSupportFragmentManager().findFragmentByTag("memory");
        }
    }

    public abstract int getLayoutResourceId();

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

        finish();
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    public void bindToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    /**
     * The tag is the fragment's simple class name, so an earlier fragment of the same class added
     * here is removed in the same transaction. The transaction is returned uncommitted, and the
     * caller must commit it.
     */
    public FragmentTransaction addSingleFragmentTransaction(Fragment fragment) {
        String fragmentTag = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment preExistingFragment = fragmentManager.findFragmentByTag(fragmentTag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (preExistingFragment != null) fragmentTransaction.remove(preExistingFragment);
        fragmentTransaction.add(fragment, fragmentTag);
        return fragmentTransaction;
    }

    /**
     * Also returns an uncommitted transaction.
     */
    public FragmentTransaction removeSingleFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.beginTransaction().remove(fragment);
    }

    /**
     * memoryFragment is null until onCreate has run. After recreation it holds only what the tag
     * lookup found.
     */
    public ObservableMemory getObservableMemory() {
        return memoryFragment.getObservableMemory();
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((WelletecApp) getApplication()).getComponent();
    }
}
