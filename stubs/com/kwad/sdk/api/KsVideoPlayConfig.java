// Stand-in for the Kuaishou ad SDK's video play options (com.kwad.sdk.api.KsVideoPlayConfig); the project passes null.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
}
