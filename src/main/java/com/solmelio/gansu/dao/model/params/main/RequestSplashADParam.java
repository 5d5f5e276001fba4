/*
 * Reads "jsonUrl" back from the map as a String, null when never put.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

public class RequestSplashADParam extends CommonParams {
    public String getJsonUrl() {
        return (String) getMap().get("jsonUrl");
    }
}
