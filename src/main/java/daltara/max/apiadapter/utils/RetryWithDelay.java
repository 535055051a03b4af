/*
 * Given to retryWhen, it turns each error into one of two things. A timer's single item makes
 * retryWhen resubscribe, while Observable.error ends the retrying.
 */
package daltara.max.apiadapter.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For Observable.retryWhen: resubscribes after each error, waiting delayMillis first, up to
 * maxRetries times; the next error after that is passed on.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int delayMillis;
    /**
     * Lives in the instance and is never reset, so maxRetries bounds all the retries made through
     * one instance.
     */
    private int retryCount = 0;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // With maxRetries 3, errors one to three each wait delayMillis and retry, and the
                // fourth is passed on.
                if (++retryCount <= maxRetries) {
                    LogUtil.e("retry " + retryCount + "/" + maxRetries + " in " + delayMillis + " ms after " + throwable);
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
