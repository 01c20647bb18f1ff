/*
 * Location payload posted as a LiveEvent. getAddress joins district, address and name with no
 * separator, and a null part shows as "null".
 */
package app.feature;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class LocationInfo implements LiveEvent {
    public double latitude;
    public double longitude;
    public String district;
    public String address;
    public String name;
    public String getAddress() {
        return district+address+name;
    }
}
