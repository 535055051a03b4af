package daltara.max.apiadapter.utils

import java.util.concurrent.TimeUnit

import rx.Completable
import rx.Observable

// Completes only once both this Completable and a timer of the given delay have finished.
fun Completable.atLeast(delay: Long, unit: TimeUnit): Observable<Long> {
    // mergeDelayError holds an error from this until the timer ends; ignoreElements drops the
    // tick.
    return Observable.mergeDelayError(Observable.timer(delay, unit), this.toObservable()).ignoreElements()
}
