/*
 * Serializable holder for filter choices (age, city with its id, purpose and a verify value), read
 * and written through plain getters and setters. Every field is a String or an int, so the
 * Serializable contract holds as long as new fields stay serializable.
 */
package com.jalvolin.xsh.bean;

import java.io.Serializable;

public class FilterBean implements Serializable {
    private String    age;
    /**
     * Each _p int sits beside a matching string field (age_p with age, purpose_p with purpose);
     * nothing here links the two, so callers must set both together.
     */
    private int       age_p;
    private String    city;
    private String    cityId;
    private String    purpose;
    private int       purpose_p;
    private int       verify;


    public String getAge() {
        return age;
    }

    public int getAge_p() {
        return age_p;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getPurpose() {
        return purpose;
    }

    public int getPurpose_p() {
        return purpose_p;
    }

    public int getVerify() {
        return verify;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAge_p(int age_p) {
        this.age_p = age_p;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setPurpose_p(int purpose_p) {
        this.purpose_p = purpose_p;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }
}
