/*
 * Holds one snapshot of battery state, filled from an Intent's extras, from a Parcel, or field by
 * field, and derives charge amounts and minute estimates from it. currentPower and totalPower come
 * from the shared static batteryCapacity scaled by level over scale. The minute estimates scale
 * level over scale by fixed factors and by BatteryUsageFactor. saveToIntent writes the same extra
 * keys the Intent constructor reads. writeToParcel writes the fields in the exact order the Parcel
 * constructor reads them.
 */
package com.qualezo.family.bean;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.qualezo.family.App;

import app.family.common.util.battery.BatteryCapacity;
import app.family.common.util.battery.BatteryUsageFactor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BatteryInfo implements Parcelable, Cloneable {
    public static final String EXTRA_LEVEL = "level";
    public static final String EXTRA_SCALE = "scale";
    public static final String EXTRA_ICON_SMALL = "icon-small";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_HEALTH = "health";
    public static final String EXTRA_PRESENT = "present";
    public static final String EXTRA_PLUGGED = "plugged";
    public static final String EXTRA_TECHNOLOGY = "technology";
    public static final String EXTRA_VOLTAGE = "voltage";
    public static final String EXTRA_TEMPERATURE = "temperature";


    public List<Integer> onetabSave = null;
    public int level;
    public int status;
    public int health;
    public boolean present;
    public int scale;
    public int iconSmallResId;
    public int plugged;
    public int voltage;
    public int temperature;
    public String technology;

    public double currentPower;
    public double totalPower;

    public long timestamp;   //创建时间


    /**
     * A null Intent returns early, leaving scale at 0, technology null, timestamp 0 and both
     * powers at 0.
     */
    public BatteryInfo(Intent batteryChangedIntent) {
        if (batteryChangedIntent == null) {
            return;
        }
        status = batteryChangedIntent.getIntExtra(EXTRA_STATUS, 0);
        health = batteryChangedIntent.getIntExtra(EXTRA_HEALTH, 0);
        present = batteryChangedIntent.getBooleanExtra(EXTRA_PRESENT, false);
        level = batteryChangedIntent.getIntExtra(EXTRA_LEVEL, 0);
        // A missing scale defaults to 100, so level is then read as a percentage.
        scale = batteryChangedIntent.getIntExtra(EXTRA_SCALE, 100);
        iconSmallResId = batteryChangedIntent.getIntExtra(EXTRA_ICON_SMALL, 0);
        plugged = batteryChangedIntent.getIntExtra(EXTRA_PLUGGED, 0);
        voltage = batteryChangedIntent.getIntExtra(EXTRA_VOLTAGE, 0);
        temperature = batteryChangedIntent.getIntExtra(EXTRA_TEMPERATURE, 0);
        technology = batteryChangedIntent.getStringExtra(EXTRA_TECHNOLOGY);
        if (technology == null) {
            technology = "";
        }
        this.timestamp = System.currentTimeMillis();
        calculateOthers();
    }


    /**
     * Reads in the order writeToParcel writes. The powers are restored as written, not recomputed,
     * and timestamp keeps its stored value.
     */
    public BatteryInfo(Parcel in) {
        level = in.readInt();
        status = in.readInt();
        health = in.readInt();
        present = in.readInt() == 1;
        scale = in.readInt();
        iconSmallResId = in.readInt();
        plugged = in.readInt();
        voltage = in.readInt();
        temperature = in.readInt();
        technology = in.readString();
        currentPower = in.readDouble();
        totalPower = in.readDouble();
        timestamp = in.readLong();
    }

    public static final Creator<BatteryInfo> CREATOR = new Creator<BatteryInfo>() {
        @Override
        public BatteryInfo createFromParcel(Parcel in) {
            return new BatteryInfo(in);
        }

        @Override
        public BatteryInfo[] newArray(int size) {
            return new BatteryInfo[size];
        }
    };

    public int getIconSmallResId() {
        return iconSmallResId;
    }

    /**
     * All fields start at zero, null or false. getScale then reports 100, and the powers stay 0
     * until setLevel runs with a positive scale already set.
     */
    public BatteryInfo(){

    }

    /**
     * Computed once when the class initialises, from App.appContext as it is at that moment, and
     * shared by every instance.
     */
    public static double batteryCapacity = BatteryCapacity.getCapacity(App.appContext);

    /**
     * For example, a capacity of 4000, level 50 and scale 100 give currentPower 2000 and
     * totalPower 4000. If either capacity or scale is not positive, both fields keep their
     * previous values.
     */
    private void calculateOthers() {
        if(batteryCapacity > 0 && scale > 0) {
            currentPower = batteryCapacity * level / scale;
            totalPower = batteryCapacity;
        }
    }

    public int getOneTapSaveStandbyTimeInMinutes() {
        // Both estimates start from the same base: level 50 at scale 100 gives 540 minutes each.
        // The gain therefore comes only from the two factors.
        double usageMinutes = level * 18.0 / scale * 60;
        double saveMinutes = level * 18.0 / scale * 60;

        usageMinutes = usageMinutes * (0.5 + BatteryUsageFactor.getUsageFactor() * 0.5);
        saveMinutes = saveMinutes * (0.5 + BatteryUsageFactor.getSaveFactor() * 0.5);

        int gainedMinutes = (int) (saveMinutes - usageMinutes);
        // Gains under 5, negative ones included, become a random value from 5 to 9.
        if (gainedMinutes < 5){
            gainedMinutes = new Random().nextInt(5) + 5;
        }
        // A raw level of 10 or less always yields 20, overriding the random value above. Otherwise
        // a gain of 90 or more becomes a random value from 61 to 90; a save factor of 1 and a
        // usage factor of 0.5 give 135, which lands in that range.
        if (level <= 10){
            gainedMinutes = 20;
        } else if (gainedMinutes >= 90){
            gainedMinutes = new Random().nextInt(30) + 60 + 1;
        }
        return gainedMinutes;
    }

    //剩余使用量
    public int getRemainingStandbyTimeInMinutes() {
        // For example, level 50 at scale 100 gives 1080 base minutes. A usage factor of 1 keeps
        // 1080, and a factor of 0 halves it to 540. This reads the raw scale field, not getScale.
        double baseMinutes = level * 36.0 / scale * 60;
        return (int) (baseMinutes * (0.5 + BatteryUsageFactor.getUsageFactor() * 0.5));
    }

    //待机下剩余时长
    public List<Integer> getRemainingStandbyHourAndMinutes() {
        int remainingStandbyTimeInMinutes = getRemainingStandbyTimeInMinutes();
        List<Integer> result = new ArrayList<>();
        int h = 0;
        int m = 0;
        // The result always holds two entries, hours then minutes. An estimate of zero or less
        // gives [0, 0], and 545 minutes gives [9, 5].
        if (remainingStandbyTimeInMinutes > 0) {
            h = remainingStandbyTimeInMinutes / 60;
            m = remainingStandbyTimeInMinutes % 60;
        }
        result.add(h);
        result.add(m);
        return result;
    }

    //剩余通话时间
    public int getRemainingTalkTimeInMinutes() {
        // Each of the four estimates below scales the standby minutes by its own fixed ratio and
        // truncates; 1000 standby minutes give 229 here.
        return (int) (getRemainingStandbyTimeInMinutes() * 0.22973333333333334);
    }

    //剩余闪光时间
    public int getRemainingFlashTimeInMinutes() {
        // 1000 standby minutes give 200 here.
        return (int) (getRemainingStandbyTimeInMinutes() * 0.20053333333333334);
    }

    //剩余看视频时长
    public int getRemainingMovieTimeInMinutes() {
        // 1000 standby minutes give 309 here.
        return (int) (getRemainingStandbyTimeInMinutes() * 0.3098666666666667);
    }

    //剩余WIFI时长
    public int getRemainingWifiTimeInMinutes() {
        // 1000 standby minutes give 316 here.
        return (int) (getRemainingStandbyTimeInMinutes() * 0.31653333333333333);
    }

    public int getLevel() {
        return level;
    }
    public int getStatus() {
        return status;
    }
    public int getHealth() {
        return health;
    }
    public int getScale() {
        // Replaces a zero scale with 100 and stores it in the field, so later direct reads of
        // scale also see 100. Negative values pass through unchanged.
        if(scale == 0){
            scale = 100;
        }
        return scale;
    }
    public int getPlugged() {
        return plugged;
    }
    public int getVoltage() {
        return voltage;
    }
    public int getTemperature() {
        return temperature;
    }
    public String getTechnology() {
        return technology;
    }
    public boolean isPresent() {
        return present;
    }
    public double getCurrentPower() {
        return currentPower;
    }
    public double getTotalPower() {
        return totalPower;
    }

    /**
     * Recomputes the powers from the new level. setScale does not, so currentPower reflects a
     * scale change only once setLevel runs again.
     */
    public void setLevel(int level) {
        this.level = level;
        calculateOthers();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setIconSmallResId(int iconSmallResId) {
        this.iconSmallResId = iconSmallResId;
    }

    public void setPlugged(int plugged) {
        this.plugged = plugged;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the format the Parcel constructor reads; present travels as 1 or 0.
        dest.writeInt(level);
        dest.writeInt(status);
        dest.writeInt(health);
        dest.writeInt(present ? 1 : 0);
        dest.writeInt(scale);
        dest.writeInt(iconSmallResId);
        dest.writeInt(plugged);
        dest.writeInt(voltage);
        dest.writeInt(temperature);
        dest.writeString(technology);

        dest.writeDouble(currentPower);
        dest.writeDouble(totalPower);

        dest.writeLong(timestamp);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BatteryInfo{");
        sb.append("status=").append(status);
        sb.append(", health=").append(health);
        sb.append(", present=").append(present);
        sb.append(", level=").append(level);
        sb.append(", scale=").append(scale);
        sb.append(", currentPower=").append(currentPower);
        sb.append(", totalPower=").append(totalPower);
        sb.append(", iconSmallResId=").append(iconSmallResId);
        sb.append(", plugged=").append(plugged);
        sb.append(", voltage=").append(voltage);
        sb.append(", temperature=").append(temperature);
        sb.append(", technology='").append(technology).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * new BatteryInfo(intent) rebuilds these fields from the keys written here. The powers are
     * then recomputed from the static capacity, and timestamp is set anew rather than copied.
     */
    public void saveToIntent(Intent i) {
        i.putExtra(EXTRA_STATUS, status);
        i.putExtra(EXTRA_HEALTH, health);
        i.putExtra(EXTRA_PRESENT, present);
        i.putExtra(EXTRA_LEVEL, level);
        i.putExtra(EXTRA_SCALE, scale);
        i.putExtra(EXTRA_ICON_SMALL, iconSmallResId);
        i.putExtra(EXTRA_PLUGGED, plugged);
        i.putExtra(EXTRA_VOLTAGE, voltage);
        i.putExtra(EXTRA_TEMPERATURE, temperature);
        i.putExtra(EXTRA_TECHNOLOGY, technology);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so the copies share the onetabSave list.
        return super.clone();
    }

    public int getProgress() {
        // Gives an integer percentage through getScale, so a zero scale counts as 100. Level 150
        // at scale 200 gives 75, and level 50 at scale 0 gives 50.
        return level * 100 / getScale();
    }
}
