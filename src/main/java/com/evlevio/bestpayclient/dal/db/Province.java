/*
 * Holds one province's code and location name as public fields, as built by ReadDataBase.
 */
package com.evlevio.bestpayclient.dal.db;

public class Province {
    public String code;
    public String location;

    public Province(String code, String location) {
        super();
        this.code = code;
        this.location = location;
    }

}
