/*
 * Carries the per-app fields that AnalyticsReporter serializes; the root flag is stored as the
 * text true or false, and a null flag would throw here.
 */
package analytics;

public class AppInfo {

    public String appId;
    public String sdkVersion;
    public String orderId;
    public String isDeviceRooted;
    public String availableInternalSpace;

    public AppInfo(String appId, String sdkVersion, String orderId, Boolean isDeviceRooted, String availableInternalSpace) {
        this.appId = appId;
        this.sdkVersion = sdkVersion;
        this.orderId = orderId;
        this.isDeviceRooted = isDeviceRooted.toString();
        this.availableInternalSpace = availableInternalSpace;
    }
}
