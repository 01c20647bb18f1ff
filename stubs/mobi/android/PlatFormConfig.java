// Stand-in for the ad mediation facade's per-platform settings (mobi.android.PlatFormConfig): the TT platform's
// direct-download flag (off: downloads from an ad ask first).
package mobi.android;

public class PlatFormConfig {
    private static final PlatFormConfig INSTANCE = new PlatFormConfig();
    private final TTPlatForm ttPlatForm = new TTPlatForm();

    public static PlatFormConfig init() {
        return INSTANCE;
    }

    public TTPlatForm getTTPlatForm() {
        return ttPlatForm;
    }

    public static class TTPlatForm {
        private boolean dirctDownload;

        public boolean isDirctDownload() {
            return dirctDownload;
        }
    }
}
