// Stand-in for the ad mediation core's native view binder (com.zendeza.mediation.nativer.NativeBinder): only
// passed through as a map value; no adapter of the project reads one.
package com.zendeza.mediation.nativer;

public class NativeBinder {
}
