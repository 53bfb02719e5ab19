/*
 * Describes one selectable label by id, text and state, all kept as Strings with plain accessors
 * and no validation.
 */
package com.torledor.OnTheWayUser.dto;

import java.io.Serializable;

public class ChooseLabelDto implements Serializable {


    private String id;
    private String tagsContent;
    /**
     * tagsState is free text, not a boolean or enum, so any toggling logic elsewhere must agree on
     * the exact strings it writes and compares.
     */
    private String tagsState;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTagsContent() {
        return tagsContent;
    }

    public void setTagsContent(String tagsContent) {
        this.tagsContent = tagsContent;
    }

    public String getTagsState() {
        return tagsState;
    }

    public void setTagsState(String tagsState) {
        this.tagsState = tagsState;
    }

}
