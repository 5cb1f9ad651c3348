/*
 * Hosts the event recommendations screen and shows an error view for failed loads. A Dagger
 * component is built lazily from the application component and this activity. onCreate injects it
 * and hands the injected RefreshViewFlagHolder to the error view holder. The fragment is added
 * only on a fresh start. The fragment reports its results back through the ResultMonitor
 * callbacks, which this activity passes on to the error view holder.
 */
package com.welletec.ui.recommendations

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.LinearLayout

import com.welletec.R
import com.welletec.dagger.core.HasComponent
import com.welletec.dagger.module.ActivityModule
import com.welletec.ui.main.ErrorViewHolder
import com.welletec.ui.main.ResultMonitor
import com.welletec.ui.shared.BaseActivity
import com.welletec.utils.RefreshViewFlagHolder

class EventRecommendationsActivity : BaseActivity(), HasComponent<EventRecommendationsActivityComponent>, ResultMonitor {

    override fun getLayoutResourceId() = R.layout.activity_event_recommendations

    /**
     * Built on first access. That first access is the inject call in onCreate, so it happens after
     * super.onCreate.
     */
    private val activityComponent: EventRecommendationsActivityComponent by lazy {
        DaggerEventRecommendationsActivityComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(ActivityModule(this))
                .build()
    }

    override fun getComponent() = activityComponent

    lateinit var refreshViewFlagHolder: RefreshViewFlagHolder

    /**
     * The root lookup runs on first use, which is in onCreate after super.onCreate, not at
     * construction time.
     */
    private val errorViewHolder: ErrorViewHolder by lazy {
        ErrorViewHolder(findViewById<LinearLayout>(R.id.root))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the next line, because refreshViewFlagHolder is lateinit and would throw
        // if read before injection.
        activityComponent.inject(this)
        errorViewHolder.setRefreshViewFlagHolder(refreshViewFlagHolder)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on a fresh start. In that case, only the error view state is reloaded from the
        // bundle.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.main_fragment, EventRecommendationsFragment())
                    .commit()
        } else {
            errorViewHolder.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if(outState != null) {
            errorViewHolder.onSaveState(outState)
        }
    }

    override fun onSuccess(refreshKey: RefreshViewFlagHolder.Key?) {
        // A null key gives the error view holder nothing to update, so the call is ignored.
        if (refreshKey == null) return
        errorViewHolder.onSuccess(refreshKey)
    }

    override fun onError(refreshKey: RefreshViewFlagHolder.Key?) {
        if (refreshKey == null) return
        errorViewHolder.onError(refreshKey)
    }
}
