/*
 * Holds the fixed tab-completion choices, keyed by argument position. EASY_LEVEL offers the four
 * subcommand names at position 1, and EXP_LEVEL offers add and set there. The exp and level
 * commands also match operations against EXP_LEVEL entries 0 and 1.
 */
package com.fenvivan.mcgeasylevel.command;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * TabComplete message enum.
 */
public enum TabCompleteEnum {
	
	EASY_LEVEL( new HashMap< Integer, ArrayList < String > > () {
		{ put( 1, new ArrayList< String>() {
			{ add( PlayerExpCommand.NAME ); add( PlayerLevelCommand.NAME );
				add( "reload" ); add( "help" ); }} );}} ),
	
	EXP_LEVEL( new HashMap< Integer, ArrayList< String > > () {
		{ put( 1, new ArrayList< String>() { { add( "add" ); add( "set" ); }} );}} );
	
	/**
	 * Add TabComplete contents use this map.
	 */
	private HashMap< Integer, ArrayList < String > > map;
	
	
	/**
	 * Returns the stored list for that position, or null for any position not in the map.
	 */
	public ArrayList< String > getList ( int index ) {
		return map.get( index );
	}
	
	
	TabCompleteEnum ( HashMap< Integer, ArrayList < String > > map ) {
		this.map = map;
	}
	
}
