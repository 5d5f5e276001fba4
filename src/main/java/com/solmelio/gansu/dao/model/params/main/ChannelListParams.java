/*
 * CommonParams plus a jsonPath getter: null when unset, ClassCastException when a non-String was
 * put.
 */
package com.solmelio.gansu.dao.model.params.main;

import com.solmelio.gansu.dao.model.params.subscribe.CommonParams;

/** With "jsonPath" put, the list is read from that file. */
public class ChannelListParams extends CommonParams {
    public String getJsonPath() {
        return (String) getMap().get("jsonPath");
    }
}
