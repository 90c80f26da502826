/*
 * Holds one area entry as three strings and prints all three in toString.
 */
package com.evlevio.bestpayclient.dal.bean;

public class DiscountProvinceBean {
	private String AREAPROVINCE;
	private String AREACODE;
	private String AREANAME;

	public String getAREACODE() {
		return AREACODE;
	}

	public String getAREANAME() {
		return AREANAME;
	}

	public String getAREAPROVINCE() {
		return AREAPROVINCE;
	}

	/**
	 * The parameter name differs from the field only in letter case, so the bare assignment
	 * reaches the field without needing this.
	 */
	public void setAREACODE(String aREACODE) {
		AREACODE = aREACODE;
	}

	public void setAREANAME(String aREANAME) {
		AREANAME = aREANAME;
	}

	public void setAREAPROVINCE(String aREAPROVINCE) {
		AREAPROVINCE = aREAPROVINCE;
	}

	@Override
	public String toString() {
		return "DiscountProvinceBean [AREAPROVINCE=" + AREAPROVINCE
				+ ", AREACODE=" + AREACODE + ", AREANAME=" + AREANAME + "]";
	}

}
