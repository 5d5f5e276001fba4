/*
 * True only when the build's flavor equals "quanxi"; a null flavor gives false.
 */
package com.solmelio.gansu.dao.config;

import com.solmelio.gansu.dao.BuildConfig;

public class SiteConfig {
    public static boolean isQuanxiSite() {
        return "quanxi".equals(BuildConfig.FLAVOR);
    }
}
