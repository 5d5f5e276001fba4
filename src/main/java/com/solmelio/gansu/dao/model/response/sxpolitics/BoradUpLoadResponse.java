/*
 * Adds no fields; the payload arrives in the inherited data field.
 */
package com.solmelio.gansu.dao.model.response.sxpolitics;

public class BoradUpLoadResponse extends com.solmelio.gansu.common.base.CommonResponse {
}
