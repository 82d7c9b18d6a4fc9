package unnamed;

/**
 * One reading of the battery broadcast, with the times the remaining charge lasts for common uses.
 * Temperature is in degrees Celsius, voltage as the broadcast gives it (mV), capacity in mAh.
 */
public final class BatteryInfo {
    /**
     * Used when the device does not tell its capacity.
     */
    public static final double DEFAULT_CAPACITY = 3000.0;

    /**
     * Average currents (mA) of mixed use, a call, video playback and browsing.
     */
    public static final float CURRENT_MIXED = 250f;
    public static final float CURRENT_CALL = 300f;
    public static final float CURRENT_VIDEO = 450f;
    public static final float CURRENT_NET = 350f;

    public final int health;
    public final float temperature;
    public final int voltage;
    public final double capacity;
    public final int scale;
    public final int level;

    public BatteryInfo(int health, float temperature, int voltage, double capacity, int scale, int level) {
        this.health = health;
        this.temperature = temperature;
        this.voltage = voltage;
        this.capacity = capacity;
        this.scale = scale;
        this.level = level;
    }

    public int health() {
        return health;
    }

    public float temperature() {
        return temperature;
    }

    public int voltage() {
        return voltage;
    }

    /**
     * The charge in percent.
     */
    public int level() {
        return scale > 0 ? level * 100 / scale : level;
    }

    public float remainingHours() {
        return hoursAt(CURRENT_MIXED);
    }

    public float callHours() {
        return hoursAt(CURRENT_CALL);
    }

    public float videoHours() {
        return hoursAt(CURRENT_VIDEO);
    }

    public float netHours() {
        return hoursAt(CURRENT_NET);
    }

    public float hoursAt(float current) {
        double mAh = (capacity > 0 ? capacity : DEFAULT_CAPACITY) * level() / 100.0;
        return (float) (mAh / current);
    }
}
