/*
 * Holds one more-apps entry: an int id, a package name, an icon URL and a display name. The
 * constructor sets all four, and each can be changed later through its setter. AppListAdapter
 * reads only the name and the icon URL.
 */
package dordaro.shayri.attitude;

/** One entry of the more-apps list. */
public class AppItem {

    private int appId;
    private String packageName;
    private String iconUrl;
    private String appName;

    /**
     * Values are stored as given, so null strings are kept and reach whoever reads them.
     */
    public AppItem(int appId, String packageName, String iconUrl, String appName) {
        this.appId = appId;
        this.packageName = packageName;
        this.iconUrl = iconUrl;
        this.appName = appName;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
