package com.fenvivan.mcgeasylevel.command;

/**
 * Permission nodes of the subcommands, declared in plugin.yml with default op.
 */
public enum Permission {
	
	EXP( "mcgeasylevel.exp" ),
	LEVEL( "mcgeasylevel.level" ),
	RELOAD( "mcgeasylevel.reload" );
	
	private final String permission;
	
	Permission ( String permission ) {
		this.permission = permission;
	}
	
	public String getPermission () {
		return permission;
	}
}
