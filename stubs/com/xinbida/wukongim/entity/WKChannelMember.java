// Stand-in for the IM SDK's channel member entity (a member of a group), with the fields this tree reads and writes.
package com.xinbida.wukongim.entity;

public class WKChannelMember {
    public String channelID;
    public byte channelType;
    public String memberUID;
    public String memberName;
    /** The member's own name in this group. */
    public String memberRemark;
    /** The signed-in user's remark for this member. */
    public String remark;
    /** 0: member, 1: owner, 2: manager. */
    public int role;
    /** 1: normal, 2: on the group's blacklist. */
    public int status;
    public int isDeleted;
    /** Seconds; muted until then. */
    public long forbiddenExpirationTime;
    public String memberAvatarCacheKey;
}
