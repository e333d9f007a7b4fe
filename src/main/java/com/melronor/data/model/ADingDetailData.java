/*
 * Holds one article's detail fields as Strings, including the creation time. The constructor sets
 * every field once, and the getters only read them back.
 */
package com.melronor.data.model;

/**
 * 文章详细内容
 */
public class ADingDetailData {

	private String id;
	private String title;
	private String content;
	private String category;
	private String contentIMG;
	private String createTime;
	private String teacher;

	/**
	 * Arguments are stored exactly as given, with no null or format checks, so callers decide what
	 * an absent value looks like.
	 */
	public ADingDetailData(String id, String title, String content, String category, String contentIMG,
			String createTime, String teacher) {
		this.id = id;
		this.title = title;
		this.content = content;
		this.category = category;
		this.contentIMG = contentIMG;
		this.createTime = createTime;
		this.teacher = teacher;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCategory() {
		return category;
	}

	public String getContentIMG() {
		return contentIMG;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTeacher() {
		return teacher;
	}
}
