/*
 * Attribute id array queried by AttributeReader; each id's position is the index that reader
 * passes to its getters.
 */
package badge;

public final class BadgeAttrs {
    public static final int[] ATTRS;

    static {
        ATTRS = new int[]{2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922,
                2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930,
                2130968931, 2130968932};
    }
}
