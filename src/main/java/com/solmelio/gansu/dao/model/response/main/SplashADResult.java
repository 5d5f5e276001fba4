/*
 * Adds no fields; ResponseParser fills its data with a parsed Map.
 */
package com.solmelio.gansu.dao.model.response.main;

public class SplashADResult extends com.solmelio.gansu.common.base.CommonResponse {
}
