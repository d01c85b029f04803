/*
 * Range and callbacks ContiousSet uses: init once, then set per value.
 */
package com.fenlaro.toolbox;

public abstract class settingCode{
	public int from;
	public int to;
	public abstract void set(int i);
	public abstract void init();
}
