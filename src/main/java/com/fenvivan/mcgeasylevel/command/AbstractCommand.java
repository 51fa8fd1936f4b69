/*
 * Base for subcommands: it keeps the subcommand name and stores whatever MCGEasyLevel.getPlugin()
 * returns when the instance is constructed.
 */
package com.fenvivan.mcgeasylevel.command;

import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;

import java.util.ArrayList;

public abstract class AbstractCommand implements PluginCommand {
	
	protected String name;
	
	protected MCGEasyLevel plugin;
	
	@Override
	public String getName() {
		return name;
	}
	
	public AbstractCommand(String name) {
		this.plugin = MCGEasyLevel.getPlugin();
		this.name = name;
	}
	
	
	@Override
	public MCGEasyLevel getPlugin() {
		return plugin;
	}
	
	
    /**
     * Drops args[0] and keeps the rest in order; for example, [exp, add, 5] becomes [add, 5], and
     * input with one or zero elements gives an empty array.
     */
    protected static String[] cutThisCommandName ( String[] args ) {
        ArrayList<String> subArgs = new ArrayList<>();
        for ( int i = 1; i < args.length; i++ ) {
            subArgs.add( args[ i ] );
        }
        return subArgs.toArray( new String[ subArgs.size() ] );
    }
}
