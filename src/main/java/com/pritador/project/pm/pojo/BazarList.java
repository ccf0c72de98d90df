/*
 * Carries one bazar row: a string id, the bazar name and an int icon_name, each set and read
 * directly with no checks.
 */
package com.pritador.project.pm.pojo;

public class BazarList {

    private String id, bazarname;
    /**
     * Held as an int despite its name, so it reads 0 when never set.
     */
    private int icon_name;


    public String getBazarname() {
        return bazarname;
    }

    public int getIcon_name() {
        return icon_name;
    }

    public String getId() {
        return id;
    }

    public void setBazarname(String bazarname) {
        this.bazarname = bazarname;
    }

    public void setIcon_name(int icon_name) {
        this.icon_name = icon_name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
