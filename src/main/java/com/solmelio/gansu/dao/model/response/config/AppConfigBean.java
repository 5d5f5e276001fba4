/*
 * Adds no fields; any payload sits in the inherited data as untyped JSON.
 */
package com.solmelio.gansu.dao.model.response.config;

public class AppConfigBean extends com.solmelio.gansu.common.base.CommonResponse {
}
