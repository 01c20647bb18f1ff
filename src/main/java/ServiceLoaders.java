/*
 * Builds fixed one-element iterators of coroutine service implementations, an Android
 * main-dispatcher factory and an Android exception pre-handler, by constructing them directly. Any
 * failure while creating them is rethrown as ServiceConfigurationError, the error type
 * ServiceLoader raises.
 */
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;

// Fixed lists of service implementations, built directly rather than looked up.
public final class ServiceLoaders {
    public static Iterator loadMainDispatcherFactories() {
        try {
            // Each call constructs a fresh factory instance, so repeated calls never share one.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static Iterator loadCoroutineExceptionHandlers() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable t) {
            // Keeps the original throwable as the cause so construction failures stay traceable.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }
}
