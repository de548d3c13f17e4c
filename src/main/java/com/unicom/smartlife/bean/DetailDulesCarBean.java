/*
 * Carries one vehicle record as private fields with plain accessors and is Serializable through
 * BaseBean. All values are Strings except Status, an int that reads 0 until set. Nothing is
 * checked or converted.
 */
package com.unicom.smartlife.bean;

public class DetailDulesCarBean extends BaseBean {

	private String ID;
	private String Car_license_no;
	private String Car_id;
	private String Owner_phone;
	private String Creattime;
	/**
	 * Status is a primitive and cannot be null, so a stored 0 looks the same as a value that was
	 * never set.
	 */
	private int Status;
	private String valid;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public String getCar_license_no() {
		return Car_license_no;
	}

	public void setCar_license_no(String car_license_no) {
		Car_license_no = car_license_no;
	}

	public String getCar_id() {
		return Car_id;
	}

	public void setCar_id(String car_id) {
		Car_id = car_id;
	}

	public String getOwner_phone() {
		return Owner_phone;
	}

	public void setOwner_phone(String owner_phone) {
		Owner_phone = owner_phone;
	}

	public String getCreattime() {
		return Creattime;
	}

	public void setCreattime(String creattime) {
		Creattime = creattime;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}
}
