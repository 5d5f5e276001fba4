/*
 * Adds no fields to CommonResponse; the test reads the channel from data.
 */
package com.solmelio.gansu.dao.model.response.main;

public class ChannelInfoResponse extends com.solmelio.gansu.common.base.CommonResponse {
}
