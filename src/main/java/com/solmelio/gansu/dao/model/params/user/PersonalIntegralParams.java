/*
 * Adds nothing to CommonParams; the test puts a "userId" in it.
 */
package com.solmelio.gansu.dao.model.params.user;

public class PersonalIntegralParams extends com.solmelio.gansu.dao.model.params.subscribe.CommonParams {
}
