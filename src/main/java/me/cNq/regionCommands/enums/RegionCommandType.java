/*
 * Names the two matching modes a region command entry can use.
 */
package me.cNq.regionCommands.enums;

public enum RegionCommandType {

    STARTS_WITH, EQUALS_IGNORE_CASE
}
