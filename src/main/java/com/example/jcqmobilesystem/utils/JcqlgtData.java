/*
 * Mutable string holder for one chart bar with no conversion or checks.
 */
package com.example.jcqmobilesystem.utils;

/**
 * 实录柱状图的一根柱：荷载、级数、时间间隔和位移。
 */
public class JcqlgtData {
	private String strkzhz;
	private String js;
	private String timejg;
	/**
	 * wy is the plain displacement. xcwy and sbwy keep the xc and sb displacements next to it as
	 * separate values.
	 */
	private String wy;
	private String xcwy;
	private String sbwy;

	public String getStrkzhz() {
		return strkzhz;
	}

	public void setStrkzhz(String strkzhz) {
		this.strkzhz = strkzhz;
	}

	public String getJs() {
		return js;
	}

	public void setJs(String js) {
		this.js = js;
	}

	public String getTimejg() {
		return timejg;
	}

	public void setTimejg(String timejg) {
		this.timejg = timejg;
	}

	public String getWy() {
		return wy;
	}

	public void setWy(String wy) {
		this.wy = wy;
	}

	public String getXcwy() {
		return xcwy;
	}

	public void setXcwy(String xcwy) {
		this.xcwy = xcwy;
	}

	public String getSbwy() {
		return sbwy;
	}

	public void setSbwy(String sbwy) {
		this.sbwy = sbwy;
	}
}
