/*
 * Declares one injection entry point for SearchFragment and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.fragment.SearchFragment;

public interface SearchFragmentComponent {

    void inject(SearchFragment searchFragmentAndroid);

}
