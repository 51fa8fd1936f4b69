/*
 * Reads the mysql section of the config into six typed fields, once, in the constructor, and hands
 * them out through getters. Each key is copied only when checkIsBoolean, checkIsString or
 * checkIsInt accepts it. The object therefore holds the keys that passed and Java defaults for the
 * others.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

/*
 * mysql:
 */
public final class MySQLConfigSection extends PluginConfigSection {

	/**
	 * Keys relative to the section passed in, not full paths from the config's root: they are read
	 * with section.getBoolean, getString and getInt.
	 */
	public static class Path {
		public static final String ENABLE = "enable";
		public static final String HOST = "host";
		public static final String PORT = "port";
		public static final String DATABASE = "database";
		public static final String USER = "user";
		public static final String PASSWORD = "password";
	}

	private boolean enable;
	private String host;
	private int port;
	private String database;
	private String user;
	private String password;

	/**
	 * Missing or mistyped keys leave enable false, port 0 and the strings null.
	 */
	public MySQLConfigSection(ConfigurationSection section) {
		super(section);
		if (this.checkIsBoolean(Path.ENABLE)) {
			this.enable = section.getBoolean(Path.ENABLE);
		}
		if (this.checkIsString(Path.HOST)) {
			this.host = section.getString(Path.HOST);
		}
		// The port gets no range check, so any integer that checkIsInt accepts is kept as it is.
		if (this.checkIsInt(Path.PORT)) {
			this.port = section.getInt(Path.PORT);
		}
		if (this.checkIsString(Path.DATABASE)) {
			this.database = section.getString(Path.DATABASE);
		}
		if (this.checkIsString(Path.USER)) {
			this.user = section.getString(Path.USER);
		}
		if (this.checkIsString(Path.PASSWORD)) {
			this.password = section.getString(Path.PASSWORD);
		}
	}

	public boolean isEnable() {
		return enable;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getDatabase() {
		return database;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

}
