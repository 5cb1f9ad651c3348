/*
 * Turns one Ticket's presale data into display values for a list row: the vendor, the buy link,
 * the formatted on-sale date and time, the code-box text and the code-box lede string. Almost
 * every value depends on `state`, which compares onSaleDate and offSaleDate against the current
 * clock on each read. Results therefore change over time without any field being written.
 * userEligibility, shouldDisplayPresaleCode, presaleCodeBoxText and codeBoxLedeTextId all branch
 * on that state.
 */
package com.welletec.ui.event

import android.support.annotation.StringRes

import com.welletec.R
import com.welletec.model.Ticket
import com.welletec.ui.shared.adapter.ViewModel

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.DateTimeFormatter

/**

 * Creates a new instance of [WelletecPresaleTicketViewModel].

 * @param ticket: the [Ticket] to represent

 * @property presaleCode: the code needed to access these presale tickets

 * @property onSaleDate: the time when the presale goes live

 * @property offSaleDate: the time when the presale ends

 * @property onSaleTimezoneAbbreviation: the abbreviation of the tz where the presale goes live

 * @property ticketUrl: the url where these presale tickets can be bought

 * @property ticketVendor: the name of the vendor the tickets comes from
 */
class WelletecPresaleTicketViewModel(ticket: Ticket) : ViewModel() {

    var userEligibility = WelletecPresaleUserEligibility.NOT_IN_PRESALE
        get() {
            // Once the presale has ended, the getter reports IN_PRESALE whatever value is stored,
            // so shouldShowPresaleCodeBox turns true. Otherwise it returns the stored value, which
            // starts as NOT_IN_PRESALE.
            if (state == WelletecPresaleState.AFTER_PRESALE) {
                return WelletecPresaleUserEligibility.IN_PRESALE
            }
            return field
        }
    var ticketVendor: String
        private set
    var ticketUrl: String
        private set
    private var presaleCode: String
    private var onSaleDate: OffsetDateTime
    private var offSaleDate: OffsetDateTime
    var onSaleTimezoneAbbreviation: String
        private set

    init {
        this.ticketVendor = ticket.ticketVendor().name()
        this.ticketUrl = ticket.getBuyLink()
        val presaleInfo = ticket.presaleInfo()
        if (presaleInfo != null) {
            this.presaleCode = presaleInfo.presaleCode
            this.onSaleDate = presaleInfo.onSaleISO8601DateTime
            this.offSaleDate = presaleInfo.offSaleISO8601DateTime
            this.onSaleTimezoneAbbreviation = presaleInfo.onSaleTimezoneAbbreviation
        } else {
            this.presaleCode = "-"
            // Without presale info, both dates lie in the past, one day apart. `state` then
            // resolves to AFTER_PRESALE, so the code box reads "-" and the lede uses the push
            // text.
            this.onSaleDate = OffsetDateTime.now().minusDays(2)
            this.offSaleDate = OffsetDateTime.now().minusDays(1)
            this.onSaleTimezoneAbbreviation = "UTC"
        }
    }

    val isPresaleRunning: Boolean
        get() = this.state === WelletecPresaleState.DURING_PRESALE

    val shouldShowPresaleCodeBox: Boolean
        get() = this.userEligibility === WelletecPresaleUserEligibility.IN_PRESALE

    val formattedDate: String
        get() {
            // The date is formatted in the offset carried by onSaleDate, not the device zone,
            // using the default locale: short weekday, unpadded day of month, and the stand-alone
            // short month.
            val formatter = DateTimeFormatter.ofPattern("E d LLL")
            return this.onSaleDate.format(formatter)
        }

    val formattedTime: String
        get() {
            // Gives a 12-hour time with no space before the marker, e.g. 7:05PM in an English
            // locale.
            val formatter = DateTimeFormatter.ofPattern("h:mma")
            return this.onSaleDate.format(formatter)
        }

    val presaleCodeBoxText: String
        get() {
            if (this.shouldDisplayPresaleCode()) {
                return this.presaleCode
            }
            return "-"
        }

    @get:StringRes
    val codeBoxLedeTextId: Int
        get() {
            // The branch order matters. The code text wins whenever the code may be shown,
            // including the last 10 minutes before the presale. The before-presale text applies
            // only earlier than that, and every other case falls back to the push text.
            if (this.shouldDisplayPresaleCode()) {
                return R.string.presale_code_box_lede_code_push
            }
            if (this.state === WelletecPresaleState.BEFORE_PRESALE) {
                return R.string.presale_code_box_lede_before_presale
            }
            return R.string.presale_code_box_lede_push
        }

    /**
     * BEFORE_PRESALE becomes true within 10 minutes of onSaleDate. With onSale at 18:00, the
     * threshold is 17:50, which is before a current time of 17:51, giving true. At 17:49 the
     * result is false.
     */
    fun shouldDisplayPresaleCode(): Boolean {
        if (this.state === WelletecPresaleState.AFTER_PRESALE) {
            return false
        } else if (this.state === WelletecPresaleState.DURING_PRESALE) {
            return true
        }

        val currentTime = OffsetDateTime.now()
        return this.onSaleDate.minusMinutes(10).isBefore(currentTime)
    }

    val state: WelletecPresaleState
        get() {
            // Each read takes its own now(), so callers reading state several times may see
            // different instants. At exactly onSaleDate neither isAfter nor isBefore holds, so
            // that instant falls through to AFTER_PRESALE.
            val currentTime = OffsetDateTime.now()
            if (this.onSaleDate.isAfter(currentTime)) {
                return WelletecPresaleState.BEFORE_PRESALE
            } else if (this.onSaleDate.isBefore(currentTime) && this.offSaleDate.isAfter(currentTime)) {
                return WelletecPresaleState.DURING_PRESALE
            }

            return WelletecPresaleState.AFTER_PRESALE
        }

    override fun getType(): Int {
        return 12
    }
}
