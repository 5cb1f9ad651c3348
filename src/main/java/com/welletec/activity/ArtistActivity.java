/*
 * Shows a single Artist that arrives in the launching Intent. buildIntent wraps the artist with
 * Parceler under the "artist" extra. onCreate builds a per-activity Dagger component on top of the
 * application component and injects it. onPostCreate unwraps the artist and puts an ArtistFragment
 * into the child container. Fragments can reach the component through getComponent once onCreate
 * has returned.
 */
package com.welletec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.welletec.R;
import com.welletec.dagger.component.ArtistActivityComponent;
import com.welletec.dagger.component.DaggerArtistActivityComponent;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.fragment.ArtistFragment;
import com.welletec.model.Artist;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;

import org.parceler.Parcels;

public class ArtistActivity extends BaseActivity implements HasComponent<ArtistActivityComponent> {

    private ArtistActivityComponent component;

    /**
     * Rejects a null artist here, so the screen is never started without one. The "artist" key
     * must match the key that onPostCreate reads.
     */
    public static Intent buildIntent(Context context, @NonNull Artist artist) {
        Preconditions.checkNotNull(artist, "Artist should not be null");
        Intent intent = new Intent(context, ArtistActivity.class);
        intent.putExtra("artist", Parcels.wrap(artist));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component = DaggerArtistActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(new ActivityModule(this))
                .build();
        component.inject(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment itself, so the replace runs
        // only on first creation. An intent without the artist logs a NullPointerException and
        // closes the screen instead of crashing inside the fragment.
        if (savedInstanceState == null) {
            Artist artist = Parcels.unwrap(getIntent().getParcelableExtra("artist"));
            if (artist != null) {
                getSupportFragmentManager().beginTransaction().replace(
                        R.id.child_container, ArtistFragment.newInstance(artist)).commit();
            } else {
                L.trace(new NullPointerException("Activity started with no artist"));
                finish();
            }
        }
    }

    @Override
    public int getLayoutResourceId() {
        return 2130968601;
    }

    @Override public ArtistActivityComponent getComponent() {
        return component;
    }
}
