/*
 * Plain holder, not an Event subclass, for update details: whether the update is optional, the new
 * version, its description text and its download URL. There is no constructor, so each of the four
 * Strings is null until set.
 */
package com.evlevio.bestpayclient.event;

public class UpdateEvent {
    /**
     * Optionality is kept as text rather than a boolean, so readers must compare its string value.
     */
    private String isoptional;
    private String newversion;
    private String updateContent;
    private String updateUrl;

    public String getIsoptional() {
        return this.isoptional;
    }

    public String getNewversion() {
        return this.newversion;
    }

    public String getUpdateContent() {
        return this.updateContent;
    }

    public String getUpdateUrl() {
        return this.updateUrl;
    }

    public void setIsoptional(String isoptional) {
        this.isoptional = isoptional;
    }

    public void setNewversion(String newversion) {
        this.newversion = newversion;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
