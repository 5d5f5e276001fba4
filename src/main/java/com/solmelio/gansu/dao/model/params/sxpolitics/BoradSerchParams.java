/*
 * Adds nothing to CommonParams; the test puts a search "keyword" in it.
 */
package com.solmelio.gansu.dao.model.params.sxpolitics;

public class BoradSerchParams extends com.solmelio.gansu.dao.model.params.subscribe.CommonParams {
}
