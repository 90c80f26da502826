/*
 * Holds one city's code and location name as public fields.
 */
package com.evlevio.bestpayclient.dal.db;

public class City {
    public String code;
    public String location;

    public City(String code, String location) {
        super();
        this.code = code;
        this.location = location;
    }

}
