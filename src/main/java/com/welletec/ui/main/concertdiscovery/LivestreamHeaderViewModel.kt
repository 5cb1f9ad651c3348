/*
 * Data-free view model whose only role is to give the live stream header type.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.ui.shared.adapter.ViewModel

class LivestreamHeaderViewModel : ViewModel() {
  override fun getType(): Int = ConcertDiscoveryAdapter.VM_LIVE_STREAM_HEADER
}
