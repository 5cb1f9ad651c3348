/*
 * Holds the venue row data together with a header and the venue website address, each set once by
 * the constructor and read through getters.
 */
package com.welletec.ui.event;

class VenueViewModelWrapper {
    VenueViewModel venueViewModel;
    HeaderViewModel header;
    String websiteUrl;

    VenueViewModelWrapper(VenueViewModel venueViewModel, HeaderViewModel header, String websiteUrl) {
        this.venueViewModel = venueViewModel;
        this.header = header;
        this.websiteUrl = websiteUrl;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public VenueViewModel getVenueViewModel() {
        return venueViewModel;
    }

    public HeaderViewModel getHeader() {
        return header;
    }
}
