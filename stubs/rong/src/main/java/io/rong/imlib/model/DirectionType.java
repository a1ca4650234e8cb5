// Stand-in for RongCloud IMLib's DirectionType (not served by any registry): whether the local user (initiative) or the other side caused a friend event.
package io.rong.imlib.model;

public enum DirectionType { InitiativeDirection, PassiveDirection }
