package app.net.rx;

import g0.c.l;
import g0.c.o;
import g0.c.p;

/**
 * Shared transformer so each upstream gets the same f then d chain.
 */
public final class SchedulerTransformer implements p {
    @Override
    public o apply(l upstream) {
        return upstream
            .f(g0.c.d0.a.c)
            .d(g0.c.v.a.a.a());
    }
}
