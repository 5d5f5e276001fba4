/*
 * Reply with an id, a list and children beside the inherited fields; when Gson fills them by JSON
 * key, list entries arrive as maps for objects and Double for numbers.
 */
package com.solmelio.gansu.dao.model.response;

import com.solmelio.gansu.common.base.CommonResponse;

import java.util.List;

public class ChannelListResult extends CommonResponse {
    private String id;
    private List<Object> list;
    private List<Object> children;

    public String getId() {
        return id;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public List<Object> getChildren() {
        return children;
    }

    public void setChildren(List<Object> children) {
        this.children = children;
    }
}
