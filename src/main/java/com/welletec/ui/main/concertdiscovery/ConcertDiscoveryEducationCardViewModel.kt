/*
 * Data-free view model whose only role is to report ConcertDiscoveryAdapter's education card view
 * type.
 */
package com.welletec.ui.main.concertdiscovery

import com.welletec.ui.shared.adapter.ViewModel

class ConcertDiscoveryEducationCardViewModel : ViewModel() {

    override fun getType(): Int = ConcertDiscoveryAdapter.VM_CONCERT_DISCOVERY_EDUCATION_CARD
}
