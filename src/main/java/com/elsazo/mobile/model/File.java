/*
 * A serializable file entry: creation time, name and URL, all kept as unparsed text.
 */
package com.elsazo.mobile.model;

import java.io.Serializable;

public class File implements Serializable {
    private static final long serialVersionUID = -6029394526457361822L;

    /**
     * Created stays a string; nothing here parses or checks it as a date.
     */
    private String Created;
    private String Name;
    private String Url;

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }
}
