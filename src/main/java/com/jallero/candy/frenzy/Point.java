/*
 * Mutable integer coordinate pair compared by value: equals is true only for another Point with
 * the same x and y.
 */
package com.jallero.candy.frenzy;

/**
 * 点的定义
 */
public final class Point {
	public int x;
	public int y;
	
	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/* 重写equals方法
	 * 未重写之前，只是内存空间的比较，如果两个实例成员变量值相等，不一定返回true。
	 */
	@Override
	public final boolean equals(Object object) {
		boolean isEqual = false;
		if (object != null) {
			if (object instanceof Point) {
				Point other = (Point) object;
				if (other.x == this.x && other.y == this.y) {
					isEqual = true;
				}
			}
		}
		return isEqual;
	}
	
	@Override
	public final int hashCode() {
		// Parsed as y << (y + 5) because + binds tighter than <<; for y = 1 this gives 64, and
		// since x is not used, all points with the same y share one hash.
		return this.y << this.y + 5;
	}
	
	@Override
	public final String toString() {
		return "Point [x=" + x + ", y=" + y + "]";
	}
}
