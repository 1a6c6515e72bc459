// Stand-in for the maker's base SDK (com.cssq.base): holds the application's Config. Written in
// Java so that both the property and the accessor forms its callers use compile.
package com.cssq.base.config;

import android.app.Application;
import android.content.pm.PackageManager;

public final class ProjectConfig {
    public static Config config;
    public static boolean removeAdFeed;
    static Application app;

    private ProjectConfig() {}

    public static void init(Application application) {
        app = application;
        config = (Config) application;
        try {
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            AppInfo.INSTANCE.setVersionName(name == null ? "" : name);
        } catch (PackageManager.NameNotFoundException e) {
            AppInfo.INSTANCE.setVersionName("");
        }
    }

    public static Application getApp() { return app; }

    public static Config getConfig() { return config; }

    public static void setRemoveAdFeed(boolean value) { removeAdFeed = value; }
}
