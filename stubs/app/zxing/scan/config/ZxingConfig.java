// Stand-in for the yzq zxing library's scan-screen config bean (the app imports it as
// app.zxing.scan.config.ZxingConfig; the library is not served). Passed to CaptureActivity as extra "zxingConfig".
package app.zxing.scan.config;

import java.io.Serializable;

public class ZxingConfig implements Serializable {
    private boolean playBeep;
    private int reactColor;
    private int scanLineColor;
    private boolean fullScreenScan;

    public void setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
    }

    public void setReactColor(int reactColor) {
        this.reactColor = reactColor;
    }

    public void setScanLineColor(int scanLineColor) {
        this.scanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        this.fullScreenScan = fullScreenScan;
    }

    public int getReactColor() {
        return reactColor;
    }
}
