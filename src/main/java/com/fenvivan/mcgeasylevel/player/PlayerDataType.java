/*
 * Chooses the backend that player level and exp are read from and saved to.
 */
package com.fenvivan.mcgeasylevel.player;

public enum PlayerDataType {
    /**
     * MySQL存储数据
     */
    MYSQL,

    /**
     * YML存储数据
     */
    YML;
}
