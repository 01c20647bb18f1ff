/*
 * Supplies a transformer that runs upstream work on the IO scheduler and delivers results on the
 * Android main thread.
 */
package app.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class RxSchedulers {
    public static ObservableTransformer ioMainTransformer() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(final Observable upstream) {
                // subscribeOn moves the network work off the caller's thread; observeOn switches
                // back for UI updates.
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
