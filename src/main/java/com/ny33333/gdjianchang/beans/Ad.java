/*
 * Holds one advertisement as string fields with getters and setters, in the shape Common.MapToBean
 * fills. MapToBean matches each setter's name to a key of an API row, so setJump_type reads the
 * key jump_type.
 */
package com.ny33333.gdjianchang.beans;

public class Ad {
	/**
	 * Each field stays null when the row lacks its key.
	 */
	private String id, title, image, link, jump_type, module, action, value;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getJump_type() {
		return jump_type;
	}

	public void setJump_type(String jump_type) {
		this.jump_type = jump_type;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
