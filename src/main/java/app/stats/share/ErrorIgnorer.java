/*
 * An RxJava error callback that casts its argument to Throwable and discards it, so failed
 * subscriptions end silently.
 */
package app.stats.share;

import rx.functions.Action1;

public final class ErrorIgnorer implements Action1
{
    public static final ErrorIgnorer INSTANCE;
    
    private ErrorIgnorer() {
    }
    
    @Override
    public final void call(final Object obj) {
        final Throwable p0 = (Throwable)obj;
    }
    
    static {
        INSTANCE = new ErrorIgnorer();
    }
}
