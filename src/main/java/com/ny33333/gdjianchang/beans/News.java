/*
 * A serializable bean holding only an id, which setId fills from a row's id key.
 */
package com.ny33333.gdjianchang.beans;

import java.io.Serializable;

public class News implements Serializable {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
