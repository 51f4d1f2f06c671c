// Stand-in for the RxLife library (not served by the registry): Kotlin form of RxLife.to(owner).
package com.rxjava.rxlife

import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> = to(RxLife.to<T>(owner))
