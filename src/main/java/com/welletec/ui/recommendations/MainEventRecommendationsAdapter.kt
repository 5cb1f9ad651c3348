/*
 * Feeds a RecyclerView with three kinds of rows: recommended events, a loading row, and one
 * message row for the empty and logged-out states. Each view model's type is a ViewModelType
 * ordinal, which onCreateViewHolder maps back to a holder class. Callers replace the whole list
 * with setItems or the message helpers, and may append or remove the loader at the tail; each
 * change redraws everything. When the items sit in a staggered grid, the first event, the loader
 * and the message row span the full width. The companion turns a page of results into event view
 * models.
 */
package com.welletec.ui.recommendations

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.ViewGroup

import com.welletec.R
import com.welletec.model.PagedResults
import com.welletec.model.RecommendedEventsResults
import com.welletec.ui.shared.adapter.LoaderViewHolder
import com.welletec.ui.shared.adapter.LoaderViewModel
import com.welletec.ui.shared.adapter.StringEmptyViewHolder
import com.welletec.ui.shared.adapter.StringEmptyViewModel
import com.welletec.ui.shared.adapter.ViewHolder
import com.welletec.ui.shared.adapter.ViewModel

import rx.Observable

class MainEventRecommendationsAdapter(private val eventClickListener: EventClickListener) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Always a private copy, so showProgress and hideProgress never mutate a list the caller
     * passed in.
     */
    private var items = ArrayList<ViewModel>()
    /**
     * Single lazy instances, so the loader row can be found by reference with an identity check.
     */
    private val loader by lazy { LoaderViewModel(ViewModelType.LOADER.ordinal) }
    private val emptyMessageModel by lazy { StringEmptyViewModel.Builder().withViewModelType(ViewModelType.EMPTY.ordinal).build() }

    fun setItems(items: List<ViewModel>) {
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    fun showProgress() {
        // Only the last item is checked, so repeated calls still leave a single loader at the
        // tail.
        if (items.lastOrNull() === loader) return
        items.add(loader)
        notifyDataSetChanged()
    }

    fun hideProgress() {
        // Does nothing unless the loader is currently the last item.
        if (items.lastOrNull() !== loader) return
        items.remove(loader)
        notifyDataSetChanged()
    }

    fun showEmptyMessage() {
        // Both message helpers mutate this one shared instance, so the most recent call decides
        // its text.
        emptyMessageModel.setText(R.string.recommendations_empty)
        setItems(listOf(emptyMessageModel))
    }

    fun showLoginMessage() {
        emptyMessageModel.setText(R.string.recommendations_login)
        setItems(listOf(emptyMessageModel))
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The returned type doubles as an index into ViewModelType.values() in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].type

    enum class ViewModelType(private val clazz: Class<out ViewModel>) {
        EVENT(MainRecommendedEventViewModel::class.java),
        LOADER(LoaderViewModel::class.java),
        EMPTY(StringEmptyViewModel::class.java)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            when (ViewModelType.values()[viewType]) {
                ViewModelType.EVENT -> MainEventRecommendationViewHolder(parent)
                ViewModelType.LOADER -> LoaderViewHolder(parent)
                ViewModelType.EMPTY -> StringEmptyViewHolder(parent)
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        // Null when the layout manager isn't a staggered grid, in which case the span settings
        // below are skipped.
        val layoutParams = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        when (holder) {
            is MainEventRecommendationViewHolder -> {
                // Set after bind so the observer resizes the image: for example, position 0 gets
                // the big avatar across the full width, while position 3 gets the small avatar in
                // a single column.
                holder.isMainAvatar = (0 == position)
                layoutParams?.isFullSpan = (0 == position)
                // Assigned on every bind because holders are recycled between positions.
                holder.eventClickListener = eventClickListener
            }
            is LoaderViewHolder -> {
                layoutParams?.isFullSpan = true
            }
            is StringEmptyViewHolder -> {
                layoutParams?.isFullSpan = true
            }
        }
    }

    interface EventClickListener {
        fun onEventClicked(viewModel: MainRecommendedEventViewModel)
    }

    companion object {
        /**
         * A null recommendations list yields an observable that emits nothing, whereas an empty
         * list emits one empty list through toList.
         */
        fun toViewModels(pagedResults: PagedResults<RecommendedEventsResults>): Observable<out List<ViewModel>>
                = pagedResults.resultsPage().results().recommendations()?.let {
            Observable.from(it).map { MainRecommendedEventViewModel(it) }.toList()
        } ?: Observable.empty()
    }
}
