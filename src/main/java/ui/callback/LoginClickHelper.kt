/*
 * Wraps a view's click so that a guest is sent to login instead, while a logged-in user reaches
 * the given listener with the view that was set up.
 */
package ui.callback

import android.content.Context
import android.view.View

import ui.LoadingHelper

/**
 * 需要登录的点击：未登录时打开登录，否则执行点击
 */
fun View.setOnNeedLoginClickListener(context: Context, click: View.OnClickListener) {
    setOnClickListener {
        handleNeedLoginClick(context,click,this,it)
    }
}

private fun handleNeedLoginClick(context: Context,click: View.OnClickListener,target: View,it: View){
    // Guest mode is checked on each click, not when the listener is set.
    if (LoadingHelper.isGuestMode()) {
        LoadingHelper.openLogin(false,context)
    } else{
        click.onClick(target)
    }
}
