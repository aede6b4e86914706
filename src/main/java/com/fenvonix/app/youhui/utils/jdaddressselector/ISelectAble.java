/*
 * Describes a selectable entry by integer id, display name and an untyped extra argument.
 */
package com.fenvonix.app.youhui.utils.jdaddressselector;

public interface ISelectAble
{
	public int getId();
    public String getName();
	public Object getArg();
}
