// Stand-in for the ad mediation core's marker (com.zendeza.mediation.cache.AllowCache): an adapter whose loaded ad
// may be kept for a later show.
package com.zendeza.mediation.cache;

public interface AllowCache {
}
