/*
 * Mutable holder pairing a list of ticket rows with a buy-button model. The constructor creates a
 * fresh BuyButtonViewModel, while tickets stays null until setTickets is called.
 */
package com.welletec.adapter.event;

import com.welletec.adapter.ViewModel;

import java.util.List;

public class TicketsViewModelWrapper {

    List<ViewModel> tickets;
    BuyButtonViewModel buyButtonViewModel;

    public TicketsViewModelWrapper() {
        buyButtonViewModel = new BuyButtonViewModel();
    }

    // accessor methods

    public List<ViewModel> getTickets() {
        return tickets;
    }

    public void setTickets(List<ViewModel> tickets) {
        this.tickets = tickets;
    }

    public BuyButtonViewModel getBuyButtonViewModel() {
        return buyButtonViewModel;
    }

    public void setBuyButtonViewModel(BuyButtonViewModel buyButtonViewModel) {
        this.buyButtonViewModel = buyButtonViewModel;
    }
}
