/*
 * Adds nothing to CommonParams; the test puts a channel "id" in it.
 */
package com.solmelio.gansu.dao.model.params.main;

public class ChannelInfoParams extends com.solmelio.gansu.dao.model.params.subscribe.CommonParams {
}
