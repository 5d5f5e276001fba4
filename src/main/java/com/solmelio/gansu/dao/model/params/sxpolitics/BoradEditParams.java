/*
 * Adds nothing to CommonParams; the test fills title, content, typeId or id.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

public class BoradEditParams extends com.solmelio.gansu.dao.model.params.subscribe.CommonParams {
}
