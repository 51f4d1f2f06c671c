/*
 * Asks ownerProducer for its owner only when invoked, then returns that owner's ViewModelStore.
 * HallFragment uses it for its lazy view model.
 */
package ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 从ownerProducer提供的持有者获取ViewModelStore
 */
class ViewModelStoreProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
