/*
 * Adds no fields; the payload arrives in the inherited data field.
 */
package com.solmelio.gansu.dao.model.response.user;

public class PersonalIntegralResponse extends com.solmelio.gansu.common.base.CommonResponse {
}
