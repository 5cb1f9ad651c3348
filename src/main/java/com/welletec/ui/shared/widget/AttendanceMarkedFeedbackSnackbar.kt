/*
 * Builds a Snackbar on the given parent that shows one of nine feedback strings, picked at random,
 * and adds line spacing to its text; callers must show the returned Snackbar themselves.
 */
package com.welletec.ui.shared.widget

import android.support.design.widget.Snackbar
import android.view.ViewGroup
import android.widget.TextView
import com.welletec.R
import java.util.Random

class AttendanceMarkedFeedbackSnackbar {
    companion object {
        private val FEEDBACK_MESSAGE_TEXT_OPTIONS = listOf(
            R.string.post_attendance_title_1,
            R.string.post_attendance_title_2,
            R.string.post_attendance_title_3,
            R.string.post_attendance_title_4,
            R.string.post_attendance_title_5,
            R.string.post_attendance_title_6,
            R.string.post_attendance_title_7,
            R.string.post_attendance_title_8,
            R.string.post_attendance_title_9
        )

        /**
         * Zero matches Snackbar.LENGTH_LONG.
         */
        private var SNACKBAR_DURATION = 0

        fun make(parent: ViewGroup) : Snackbar {
            val snackbar = Snackbar.make(parent, randomFeedbackMessage(), SNACKBAR_DURATION)
            // Adds 10 pixels between lines with a multiplier of 1; the !! throws if the Snackbar
            // view has no snackbar_text view.
            snackbar.view.findViewById<TextView>(R.id.snackbar_text)!!.setLineSpacing(10.0f, 1.0f)
            return snackbar
        }

        private fun randomFeedbackMessage(): Int {
            val random = Random()
            // nextInt(9) returns an index from 0 to 8, so every option can be picked.
            return FEEDBACK_MESSAGE_TEXT_OPTIONS[random.nextInt(FEEDBACK_MESSAGE_TEXT_OPTIONS.size)]
        }
    }
}
