/*
 * Receives the two outcomes of CommonDialogDf, each called after the dialog is dismissed.
 */
package ui.dialog

interface DialogCallback {

    fun onCancel()

    fun onConfirm()
}
