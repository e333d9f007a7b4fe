/*
 * Carries one release description parsed by CheckUpdate: the version name and numeric code, a
 * download link, a message, and a force flag kept as a string.
 */
package com.melronor.data.model;

public class UpdateInfo {
	
	private String verName ;
	private int verCode ;
	private 	String updateUri ;
	private String updateMsg ;	
	/**
	 * CheckUpdate sets "0" here for a returncode of 10000 and "1" for 10001.
	 */
	private String force ;
	
	public UpdateInfo(String verName, int verCode, String uri, String msg,
			String force) {
		this.verName = verName;
		this.verCode = verCode;
		this.updateUri = uri ;
		this.updateMsg = msg;
		this.force = force;
	}
	
	public String getVerName() {
		return verName;
	}
	public void setVerName(String verName) {
		this.verName = verName;
	}
	public int getVerCode() {
		return verCode;
	}
	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}
	public String getUpdateUri() {
		return updateUri;
	}
	public void setUpdateUri(String updateUri) {
		this.updateUri = updateUri;
	}
	public String getUpdateMsg() {
		return updateMsg;
	}
	public void setUpdateMsg(String updateMsg) {
		this.updateMsg = updateMsg;
	}
	public String getForce() {
		return force;
	}
	public void setForce(String force) {
		this.force = force;
	}
	
	

	
}
