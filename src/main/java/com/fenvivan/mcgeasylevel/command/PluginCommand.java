/*
 * The contract every subcommand meets: a Bukkit TabExecutor that also reports its name and its
 * plugin.
 */
package com.fenvivan.mcgeasylevel.command;

import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;

import org.bukkit.command.TabExecutor;

public interface PluginCommand extends TabExecutor {
	
	String getName();
	
	MCGEasyLevel getPlugin();
}
