/*
 * Dialog callback for API error dialogs; both confirm and cancel do nothing.
 */
package com.lanvaria.saleshuddleapp.notifications

import com.lanvaria.saleshuddleapp.utils.DialogHelper

class ApiErrorDialogListener : DialogHelper.DialogCallback() {
    override fun onConfirm() {}
    override fun onCancel() {}
}
