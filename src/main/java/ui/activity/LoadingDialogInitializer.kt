/*
 * Each invoke builds a new progress dialog on the recharge activity, showing a loading message.
 */
package ui.activity

import ui.dialog.ProgressDialogWrapper

class LoadingDialogInitializer(val activity: NewRechargeActivity) :() -> ProgressDialogWrapper{
    override fun invoke(): ProgressDialogWrapper {
        return ProgressDialogWrapper(activity, "正在加载…")
    }
}
