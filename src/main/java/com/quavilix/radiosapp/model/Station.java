/*
 * Data holder for one radio station: an id, a display name, a description such as "FM 91.2" in the
 * sample data, and a region code such as "ES" used for grouping. All fields start null until set.
 */
package com.quavilix.radiosapp.model;

public class Station {

    private String id;
    private String name;
    private String description;
    private String region;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
