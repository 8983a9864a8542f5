/*
 * Plain mutable holder of a texture file name and an integer rectangle; the setters store values
 * with no checks, and fields start as null and zero.
 */
package com.my.ui.core.tool;

/** A rectangle x,y,w,h of the texture file dir. */
public class MyRegion {
	private String dir;
	private int x, y, w, h;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getW() {
		return w;
	}

	public void setW(int w) {
		this.w = w;
	}

	public int getH() {
		return h;
	}

	public void setH(int h) {
		this.h = h;
	}
}
