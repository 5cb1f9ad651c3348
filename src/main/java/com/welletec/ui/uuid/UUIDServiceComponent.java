/*
 * Injection contract that fills the repository field of a UUIDService.
 */
package com.welletec.ui.uuid;

interface UUIDServiceComponent {

   void inject(final UUIDService service);
}
