// Stand-in for the TT ad SDK's manager (com.bykv.vk.openvk.TTVfManager).
package com.bykv.vk.openvk;

import android.content.Context;

public class TTVfManager {

    public TTVfNative createVfNative(Context context) {
        return new TTVfNative(context);
    }
}
