/*
 * Immutable triple of a name, a description and an int image value, set once in the constructor
 * and exposed only through getters.
 */
package com.jalvolin.xsh.bean;

public class PrivilegeData {

    private String name;
    private String dec;
    private int img;

    public PrivilegeData(String name, String dec, int img) {
        this.name = name;
        this.dec = dec;
        this.img = img;
    }

    public String getDec() {
        return dec;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
