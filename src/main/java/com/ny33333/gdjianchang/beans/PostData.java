/*
 * Collects string key/value pairs in a map through chained add calls, and checks a key for a
 * missing or empty value; getMap returns the map field itself, not a copy.
 */
package com.ny33333.gdjianchang.beans;

import java.util.HashMap;
import java.util.Map;

public class PostData {
	Map<String, String> map = new HashMap<String,String>();

	public PostData add(String key, String value) {
		this.map.put(key,value);
		return this;
	}
	
	public boolean isEmpty(String key){
		// The null check runs first, so length() is never called on a missing value.
		return this.isNull(key) || this.map.get(key).length() == 0;
	}
	
	public boolean isNull(String key){
		return this.map.get(key)==null;
	}
	
	public void remove(String key){
		if(!this.isNull(key)){
			this.map.remove(key);
		}
	}
	
	public Map<String, String> getMap() {
		return map;
	}
	
	public void clear(){
		this.map.clear();
	}	
}
