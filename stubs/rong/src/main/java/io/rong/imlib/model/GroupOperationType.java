// Stand-in for RongCloud IMLib's GroupOperationType (not served by any registry): group sync operations.
package io.rong.imlib.model;

public enum GroupOperationType { ADD, REMOVE }
