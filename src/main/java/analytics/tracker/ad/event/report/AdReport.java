package analytics.tracker.ad.event.report;

import android.util.Pair;

import app.login.EventTracker;

/**
 * Reports an ad event of a slot and the DSP that served it to the app's analytics.
 */
public class AdReport {

    public static void report(String slotId, String event, String dspName) {
        // One ad_report event with three parameters; a null argument is logged as the text "null".
        EventTracker.track("ad_report", Pair.create("slot_id", slotId), Pair.create("event", event),
                Pair.create("dsp", dspName));
    }
}
