package app.stats.share;

import m.n.b;

public final class ErrorIgnorer implements b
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
