/*
 * Shared lifecycle of the plugin's config files: load, save and reload.
 */
package com.fenvivan.mcgeasylevel.config;

/*
 * 继承此接口需要实现一个没参数的构造方法
 */
public interface PluginConfig {
	public void load();

	public void save();

	public void reload();
}
