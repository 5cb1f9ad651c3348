/*
 * Hosts the artist screen. buildIntent packs an Artist into the launch intent, and onCreate builds
 * and injects the per-activity Dagger component that getComponent exposes to fragments.
 * onPostCreate reads the artist back and installs an ArtistFragment for it. The fragment is added
 * only on a fresh start; after recreation the fragment manager is left to restore the existing
 * one.
 */
package com.welletec.ui.artist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welletec.R;
import com.welletec.dagger.core.HasComponent;
import com.welletec.dagger.module.ActivityModule;
import com.welletec.model.Artist;
import com.welletec.ui.shared.BaseActivity;
import com.welletec.utils.L;
import com.welletec.utils.Preconditions;

import org.parceler.Parcels;

public class ArtistActivity extends BaseActivity implements HasComponent<ArtistActivityComponent> {

  private ArtistActivityComponent component;

  /**
   * Wraps the artist with Parceler under the "artist" key, the same key onPostCreate unwraps. A
   * null artist fails here rather than when the screen opens.
   */
  public static Intent buildIntent(Context context, Artist artist) {
    Preconditions.checkNotNull(artist, "Artist should not be null");
    Intent intent = new Intent(context, ArtistActivity.class);
    intent.putExtra("artist", Parcels.wrap(artist));
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    component = DaggerArtistActivityComponent.builder()
            .applicationComponent(getApplicationComponent())
            .activityModule(new ActivityModule(this))
            .build();
    component.inject(this);
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    if (savedInstanceState ==  null) {
      // Extract the Artist that was sent over through intent extras
      Artist artist = Parcels.unwrap(getIntent().getParcelableExtra("artist"));
      if (artist != null) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, ArtistFragment.newInstance(artist))
                .commit();
      } else {
        // Without an artist the screen has nothing to show, so the missing extra is logged and the
        // activity closes.
        L.trace(new NullPointerException("Activity started with no artist"));
        finish();
      }
    }
  }

  @Override public ArtistActivityComponent getComponent() {
    return component;
  }

  @Override public int getLayoutResourceId() {
    return R.layout.activity_artist;
  }
}
