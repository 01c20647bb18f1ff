// Stand-in for the ad mediation facade's splash listener (mobi.android.base.SplashListener): what the splash
// screen hears of its splash ad.
package mobi.android.base;

public interface SplashListener {
    void onAdShow(String slotId);

    void onAdClicked(String slotId);

    /** The splash ad ended (time over, skipped or dismissed). */
    void onClose(String slotId);

    /** No splash ad: no config for the slot, no ad, or a failed load. */
    void onError(String slotId, String msg);
}
