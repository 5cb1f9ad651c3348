/*
 * Holds a section header's title and a linkedType that decides whether the view-all link appears.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.ui.shared.adapter.ViewModel

class HeaderViewModel internal constructor(
  val linkedType: Int, val title: String) : ViewModel() {

  @ConcertDiscoveryViewModel.ExperienceType
  override fun getType(): Int = ConcertDiscoveryAdapter.VM_HEADER

}
