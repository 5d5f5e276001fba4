/*
 * Parses JSON text into a fresh result whose data is a generic Map, with numbers as Double; errors
 * go to message and are not thrown to the caller.
 */
package com.solmelio.gansu.dao.parser;

import com.google.gson.Gson;
import com.solmelio.gansu.common.base.CommonResponse;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

import java.util.Map;

public class ResponseParser {
    public static SplashADResult parseSplashAd(String text) {
        return parse(text, new SplashADResult());
    }

    public static VersionUpdateResult parseVersionUpdate(String text) {
        return parse(text, new VersionUpdateResult());
    }

    private static <T extends CommonResponse> T parse(String text, T result) {
        try {
            // Empty or null text yields null without throwing, and text like "{bad" throws; either
            // way data stays null, so _success is false.
            result.data = new Gson().fromJson(text, Map.class);
        } catch (RuntimeException e) {
            result.message = e.getMessage();
        }
        result._success = result.data != null;
        return result;
    }
}
