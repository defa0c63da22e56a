/*
 * A mutable holder for one school search result: its name, district and id, a second name taken
 * from a list, and image-link, main-info and extra-info strings. Every field starts as an empty
 * string, so a getter returns null only after its setter was given null.
 */
package com.quanelor.quanelor.global;

public class SearchResults {

	private String school_name = "";
	private String district = "";
	private String id = "";
	private String schoolNameFromList = "";
	private String stImageLink = "", stMainInfo = "", stExtraInfo = "";

	public String getStImageLink() {
		return stImageLink;
	}

	public void setStImageLink(String stImageLink) {
		this.stImageLink = stImageLink;
	}

	public String getStMainInfo() {
		return stMainInfo;
	}

	public void setStMainInfo(String stMainInfo) {
		this.stMainInfo = stMainInfo;
	}

	public String getStExtraInfo() {
		return stExtraInfo;
	}

	public void setStExtraInfo(String stExtraInfo) {
		this.stExtraInfo = stExtraInfo;
	}

	public void setId(String id) {

		this.id = id;

	}

	public String getId() {

		return id;

	}

	public void setSchoolName(String name) {
		this.school_name = name;
	}

	/**
	 * These accessors begin with a lowercase "s", so callers must use this exact spelling; this
	 * value is separate from the one behind getSchoolName.
	 */
	public String getschoolNameFromList() {
		return schoolNameFromList;
	}

	public void setschoolNameFromList(String schoolNameFromList) {
		this.schoolNameFromList = schoolNameFromList;
	}

	public String getSchoolName() {
		return school_name;
	}

	public void setDistrictName(String district) {
		this.district = district;
	}

	public String getDistrictName() {
		return district;
	}
}
