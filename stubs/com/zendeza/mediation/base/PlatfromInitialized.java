// Stand-in for the ad mediation core's platform-init contract (com.zendeza.mediation.base.PlatfromInitialized).
package com.zendeza.mediation.base;

import com.zendeza.mediation.bean.AdConfigBean;

public interface PlatfromInitialized {
    void init(AdConfigBean.InitInfo initInfo);

    boolean isInitSuccess();
}
