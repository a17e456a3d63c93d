/*
 * Base condition whose check always passes; subclasses override check to apply their own rule.
 */
package com.zenderel.policy;

/**
 * 条件基类，所有框架内置条件继承自该类
 */
public class Condition {
	public boolean check(boolean isHeadRequest) {
		return true;
	}
}
