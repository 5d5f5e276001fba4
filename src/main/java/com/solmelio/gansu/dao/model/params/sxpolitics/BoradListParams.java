/*
 * Adds nothing to CommonParams; the test may put a "typeId" to filter by.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

public class BoradListParams extends com.solmelio.gansu.dao.model.params.subscribe.CommonParams {
}
