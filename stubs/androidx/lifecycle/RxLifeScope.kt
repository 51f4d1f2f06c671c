// Stand-in for the RxLife coroutine library (not served by the registry): rxLifeScope of a lifecycle owner or a ViewModel.
package androidx.lifecycle

import com.rxlife.coroutine.RxLifeScope

/** Cancelled when the owner is destroyed. */
val LifecycleOwner.rxLifeScope: RxLifeScope get() = RxLifeScope(lifecycleScope)

/** Cancelled when the ViewModel is cleared. */
val ViewModel.rxLifeScope: RxLifeScope get() = RxLifeScope(viewModelScope)
