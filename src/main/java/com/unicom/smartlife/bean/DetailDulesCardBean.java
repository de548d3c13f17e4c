/*
 * Carries one record of licence and holder details as thirteen private String fields, each with a
 * getter and setter, and is Serializable through BaseBean. Nothing is parsed or validated: dates
 * such as Issue_date and Valid_from stay as the text they were given, and any unset field reads
 * null.
 */
package com.unicom.smartlife.bean;

public class DetailDulesCardBean extends BaseBean {

	private String ID;
	private String Member_id_no;
	private String License_no;
	private String License_file_no;
	private String License_class;
	/**
	 * Dates are kept as text, so comparing or sorting them requires the caller to parse them in
	 * whatever format the source supplies.
	 */
	private String Issue_date;
	private String Valid_from;
	private String Valid_for;
	private String Name;
	private String Sex;
	private String Nationality;
	private String Address;
	private String Owner_phone;

	public String getID() {
		return ID;
	}

	/**
	 * Setters take lower-case parameter names and assign the capitalised fields directly, so the
	 * names never clash and no this. prefix is needed.
	 */
	public void setID(String iD) {
		ID = iD;
	}

	public String getMember_id_no() {
		return Member_id_no;
	}

	public void setMember_id_no(String member_id_no) {
		Member_id_no = member_id_no;
	}

	public String getLicense_no() {
		return License_no;
	}

	public void setLicense_no(String license_no) {
		License_no = license_no;
	}

	public String getLicense_file_no() {
		return License_file_no;
	}

	public void setLicense_file_no(String license_file_no) {
		License_file_no = license_file_no;
	}

	public String getLicense_class() {
		return License_class;
	}

	public void setLicense_class(String license_class) {
		License_class = license_class;
	}

	public String getIssue_date() {
		return Issue_date;
	}

	public void setIssue_date(String issue_date) {
		Issue_date = issue_date;
	}

	public String getValid_from() {
		return Valid_from;
	}

	public void setValid_from(String valid_from) {
		Valid_from = valid_from;
	}

	public String getValid_for() {
		return Valid_for;
	}

	public void setValid_for(String valid_for) {
		Valid_for = valid_for;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getSex() {
		return Sex;
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getNationality() {
		return Nationality;
	}

	public void setNationality(String nationality) {
		Nationality = nationality;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getOwner_phone() {
		return Owner_phone;
	}

	public void setOwner_phone(String owner_phone) {
		Owner_phone = owner_phone;
	}
}
