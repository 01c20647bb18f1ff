package app.network;

import e.a.l;
import e.a.q;
import e.a.r;

public class RxSchedulers {
    public static r ioMainTransformer() {
        // Each call returns a new transformer; it keeps no state.
        return new r() {
            @Override
            public q a(final l upstream) {
                return upstream.subscribeOn(e.a.g0.a.b())
                        .observeOn(e.a.x.b.a.a());
            }
        };
    }
}
