/*
 * Injection contract that fills a UserDetailsService's repository fields.
 */
package com.welletec.ui.userdetails;

interface UserDetailsServiceComponent {
   void inject(final UserDetailsService service);
}
