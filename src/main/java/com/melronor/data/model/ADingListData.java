/*
 * Holds one row of an article list as fixed Strings set by the constructor. The id is what a tap
 * hands to the detail page as its "id" extra.
 */
package com.melronor.data.model;

/**
 * 文章列表中的一条
 */
public class ADingListData {

	private String id;
	private String title;
	private String desc;
	private String tilteIMG;
	private String createTime;

	public ADingListData(String id, String title, String desc, String tilteIMG, String createTime) {
		this.id = id;
		this.title = title;
		this.desc = desc;
		this.tilteIMG = tilteIMG;
		this.createTime = createTime;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getCreateTime() {
		return createTime;
	}
}
