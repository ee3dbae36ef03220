/*
 * A plain holder of one cached user's five string fields, filled through setters and read back
 * through getters. The cache code and its tests build each row this way.
 */
package com.evdatia.entity;

/**
 * One cached user of the game.
 */
public class UserCacheInfo {
    /**
     * The key of the cache: in the tests, saving a uid that is already cached never adds a second
     * row.
     */
    private String uid;
    private String userName;
    private String gameRoleID;
    private String gameRoleName;
    /**
     * In the tests, an overlapping save of a known uid changes the other fields but leaves this
     * one as it was.
     */
    private String extraParams;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getGameRoleID() {
        return gameRoleID;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public String getExtraParams() {
        return extraParams;
    }

    public void setExtraParams(String extraParams) {
        this.extraParams = extraParams;
    }
}
