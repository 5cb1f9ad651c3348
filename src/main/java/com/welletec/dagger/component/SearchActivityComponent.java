/*
 * Declares injection for SearchActivity and exposes the SearchRepository beside
 * ActivityComponent's members.
 */
package com.welletec.dagger.component;

import com.welletec.activity.SearchActivity;
import com.welletec.repository.SearchRepository;

public interface SearchActivityComponent extends ActivityComponent {

    void inject(SearchActivity searchActivity);
    SearchRepository searchRepository();

}
