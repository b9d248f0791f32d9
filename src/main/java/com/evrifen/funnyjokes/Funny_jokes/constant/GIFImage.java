/*
 * Serializable item holding a path string and a flag. The flag marks the string as a drawable
 * resource id instead of a loadable path, and the adapter branches on it.
 */
package com.evrifen.funnyjokes.Funny_jokes.constant;

import java.io.Serializable;

public class GIFImage implements Serializable{
	boolean drawable;

	public GIFImage(String imagepath,boolean isdrawable) {
		this.data = imagepath;
		this.drawable = isdrawable;
	}
	public String data;

	public String getImagepath() {
			return this.data;
	}
	
	public boolean isdrawable(){
		return this.drawable;
	}



	public void setImagepath(String imagepath) {
		this.data = imagepath;
	}
	
	public void setIsdrawable(boolean isdrawable){
		this.drawable = isdrawable;
	}
}
