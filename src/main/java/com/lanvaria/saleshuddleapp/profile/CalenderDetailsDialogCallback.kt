/*
 * Error dialog callback that does nothing on either the positive or the negative click.
 */
package com.lanvaria.saleshuddleapp.profile

import com.lanvaria.saleshuddleapp.utils.DialogHelper

internal class CalenderDetailsDialogCallback : DialogHelper.DialogCallback() {
        override fun onPositiveClick() {}
        override fun onNegativeClick() {}
    }
