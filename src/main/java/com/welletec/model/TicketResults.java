/*
 * Holds primary and reseller ticket lists and answers lookups over the primary one. These lookups
 * find the first Welletec presale ticket, the first Welletec-vendor ticket, the non-presale
 * tickets and the earliest future on-sale date.
 */
package com.welletec.model;

import com.welletec.utils.Optional;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;

public class TicketResults {
  List<Ticket> primaryTickets;

  public Optional<Ticket> getWelletecPresaleTicket() {
    if (primaryTickets != null) {
      for (Ticket ticket : primaryTickets) {
        if (ticket.isWelletecPresale()) {
          return Optional.of(ticket);
        }
      }
    }
    return Optional.absent();
  }

  public List<Ticket> primaryTickets() {
    // Builds a new filtered list on each call, so edits to it do not reach the stored list; a null
    // list stays null rather than becoming empty.
    if( primaryTickets != null ) {
      List<Ticket> tickets = new ArrayList<>();
      for (Ticket ticket : primaryTickets) {
        if (!ticket.isWelletecPresale()) {
          tickets.add(ticket);
        }
      }
      return tickets;
    } else {
      return null;
    }
  }

  public void setPrimaryTickets(List<Ticket> tickets) {
    primaryTickets = tickets;
  }

  public List<Ticket> resellerTickets() {
    return resellerTickets;
  }

  public void setResellerTickets(List<Ticket> tickets) {
    resellerTickets = tickets;
  }

  public Optional<Ticket> getWelletecTicket() {
    if (primaryTickets != null) {
      for (Ticket ticket : primaryTickets) {
        if (ticket.isWelletec()) {
          return Optional.of(ticket);
        }
      }
    }
    return Optional.absent();
  }

  List<Ticket> resellerTickets;

  public Optional<LocalDate> getMinimumOnSaleDate() {
    if (primaryTickets != null) {
      LocalDate earliestOnSaleDate = null;
      for (Ticket ticket : primaryTickets) {
        LocalDate onSaleDate;
        // Presale tickets take their date from the presale info's date-time and need presaleInfo
        // set, which isWelletecPresale guarantees. Other tickets use their own onSaleDate.
        if (ticket.isWelletecPresale()) {
          onSaleDate = ticket.presaleInfo().onSaleISO8601DateTime.toLocalDate();
        } else {
          onSaleDate = ticket.onSaleDate();
        }

        // Only dates strictly after today count, so a ticket going on sale today is skipped; the
        // earliest remaining date wins.
        if (onSaleDate != null && onSaleDate.isAfter(LocalDate.now())) {
          if (earliestOnSaleDate == null) {
            earliestOnSaleDate = onSaleDate;
          } else if (onSaleDate.isBefore(earliestOnSaleDate)) {
            earliestOnSaleDate = onSaleDate;
          }
        }
      }

      return Optional.ofNullable(earliestOnSaleDate);
    }
    return Optional.absent();
  }
}
