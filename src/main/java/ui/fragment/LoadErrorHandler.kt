/*
 * Ends the follow list's refresh when loading fails; the error itself is ignored.
 */
package ui.fragment

/**
 * 加载失败回调
 */
class LoadErrorHandler(private val fragment: FollowListFragment) {

    fun onLoadError(error: Throwable) {
        fragment.finishRefresh()
    }

}
