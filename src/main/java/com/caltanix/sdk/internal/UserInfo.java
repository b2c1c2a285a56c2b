package com.caltanix.sdk.internal;

import com.caltanix.sdk.proguardkeep.Proguard;

/**
 * The current player: the uid the session is started with, plus the game-side details a game
 * reports through CGSdk.logUserInfoUpdate.
 */
public class UserInfo implements Proguard {

    private String uid;
    private String gameServerId;
    private String gameUserId;
    private String gameUserName;
    private String level;
    private String vipLevel;
    /**
     * False until update sets it; the other game-side details are null until then.
     */
    private boolean paidUser;

    public String getUid() {
        return uid;
    }

    /**
     * Leaves the game-side details as they are, so they still belong to the previous user until
     * update is called.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Replaces all six game-side details; the uid is left as it is.
     */
    public void update(String gameServerId, String gameUserId, String gameUserName, String level,
                       String vipLevel, boolean paidUser) {
        this.gameServerId = gameServerId;
        this.gameUserId = gameUserId;
        this.gameUserName = gameUserName;
        this.level = level;
        this.vipLevel = vipLevel;
        this.paidUser = paidUser;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public String getGameUserId() {
        return gameUserId;
    }

    public String getGameUserName() {
        return gameUserName;
    }

    public String getLevel() {
        return level;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public boolean isPaidUser() {
        return paidUser;
    }
}
