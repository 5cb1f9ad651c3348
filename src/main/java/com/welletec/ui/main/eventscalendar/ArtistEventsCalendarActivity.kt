/*
 * Hosts the artist events calendar screen. It builds its Dagger component from the application
 * component, injects itself, shows the toolbar with up navigation and wraps the linear layout in
 * an ErrorViewHolder. The calendar fragment is added only on a fresh start, because after
 * recreation the fragment manager restores the existing one. As a ResultMonitor, it passes each
 * success or error, keyed by a refresh key, to the ErrorViewHolder, which shares the injected
 * RefreshViewFlagHolder.
 */
package com.welletec.ui.main.eventscalendar

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.welletec.R
import com.welletec.dagger.core.HasComponent
import com.welletec.dagger.module.ActivityModule
import com.welletec.ui.main.ErrorViewHolder
import com.welletec.ui.main.ResultMonitor
import com.welletec.ui.shared.BaseActivity
import com.welletec.utils.RefreshViewFlagHolder

import javax.inject.Inject

class ArtistEventsCalendarActivity : BaseActivity(), HasComponent<ArtistEventsCalendarActivityComponent>, ResultMonitor {

    @BindView(R.id.toolbar) lateinit var toolbar: Toolbar
    @BindView(R.id.linear_layout) lateinit var linearLayout: LinearLayout
    @Inject lateinit var refreshViewFlagHolder: RefreshViewFlagHolder

    private lateinit var errorViewHolder: ErrorViewHolder

    /**
     * Lazy, so the component is built on first use, which is the inject call in onCreate. By then
     * the inherited applicationComponent it reads is available.
     */
    private val activityComponent: ArtistEventsCalendarActivityComponent
            by lazy {
                DaggerArtistEventsCalendarActivityComponent
                        .builder()
                        .applicationComponent(applicationComponent)
                        .activityModule(ActivityModule(this))
                        .build()
            }

    override fun getComponent(): ArtistEventsCalendarActivityComponent = activityComponent

    override fun getLayoutResourceId() = R.layout.activity_artist_calender

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be bound before the toolbar and layout are used below. Injection must run
        // before refreshViewFlagHolder is handed to the ErrorViewHolder.
        ButterKnife.bind(this)
        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        errorViewHolder = ErrorViewHolder(linearLayout)
        errorViewHolder.setRefreshViewFlagHolder(refreshViewFlagHolder)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.main_fragment, ArtistEventCalendarFragment.newInstance())
                    .commit()
        }
    }

    /**
     * This and onError throw if called before onCreate has created errorViewHolder.
     */
    override fun onSuccess(refreshKey: RefreshViewFlagHolder.Key) {
        errorViewHolder.onSuccess(refreshKey)
    }

    override fun onError(refreshKey: RefreshViewFlagHolder.Key) {
        errorViewHolder.onError(refreshKey)
    }

    companion object {
        /**
         * The intent carries no extras, so a caller only needs a Context to open this screen.
         */
        fun buildIntent(context: Context): Intent {
            return Intent(context, ArtistEventsCalendarActivity::class.java)
        }
    }
}
