package com.welletec.ui.event

/** Represents the eligibility of a Welletec user to participate in a presale for a particular ticket  */
enum class WelletecPresaleUserEligibility
{

    /** The user can participate in the presale for the ticket  */
    IN_PRESALE,

    /** The user cannot participate in the presale for the ticket  */
    NOT_IN_PRESALE
}
