package com.sybevio.nbtjump.util;

//generic interface for action (similar to command pattern)
public interface IAction 
{
	/**
	 * Takes and returns nothing, so an implementation must capture any state it needs.
	 */
	public void perform();
}
