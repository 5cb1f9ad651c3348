/*
 * Declares one injection entry point for UserDetailsService and exposes no bindings.
 */
package com.welletec.dagger.component;

import com.welletec.service.UserDetailsService;

public interface UserDetailsServiceComponent {

    void inject(UserDetailsService userDetailsService);

}
