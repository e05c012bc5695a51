/*
 * Permission node names; the add and remove commands require ADMIN_PERMS.
 */
package me.cNq.regionCommands.core;

public class Permissions {

	public static final String BYPASS_PERMS = "regionCommands.bypass";
	public static final String ADMIN_PERMS = "regionCommands.admin";

}
