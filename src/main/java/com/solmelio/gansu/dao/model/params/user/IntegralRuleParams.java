/*
 * Adds nothing to CommonParams; the test sends it with no fields.
 */
package com.solmelio.gansu.dao.model.params.user;

public class IntegralRuleParams extends com.solmelio.gansu.dao.model.params.subscribe.CommonParams {
}
