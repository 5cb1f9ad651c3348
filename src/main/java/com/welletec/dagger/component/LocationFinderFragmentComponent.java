package com.welletec.dagger.component;

import com.welletec.dagger.core.PerFragment;
import com.welletec.dagger.module.FragmentModule;
import com.welletec.fragment.LocationFinderFragment;

import dagger.Component;

/**
 * LocationFinderFragmentComponent.
 * This might depending on any of the parent components exposing the objects needed, in this case
 * {@link FirstTimeFlowActivityComponent}.
 */
@PerFragment
@Component(dependencies = FirstTimeFlowActivityComponent.class ,modules = {FragmentModule.class})
public interface LocationFinderFragmentComponent extends FragmentComponent{

    // Fills the fragment's @Inject fields. It must run before those fields are used, as
    // onActivityCreated does.
    void inject(LocationFinderFragment fragment);
}
