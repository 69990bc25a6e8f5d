/*
 * Reads the current user's standing and the group's members from the IM SDK's local cache and
 * applies role checks to them. canOperate treats role 1 as owner, 2 as manager and 0 as ordinary
 * member. Also formats the remaining mute time, converts server member entries to WKChannelMember,
 * and starts server syncs that refresh the cache. Every member is static, and no state is kept.
 */
package com.chat.groupmanage;

import android.content.Context;
import android.text.TextUtils;

import com.chat.base.config.WKConfig;
import com.chat.base.utils.AndroidUtilities;
import com.chat.groupmanage.entity.GMMember;
import com.xinbida.wukongim.WKIM;
import com.xinbida.wukongim.entity.WKChannel;
import com.xinbida.wukongim.entity.WKChannelMember;
import com.xinbida.wukongim.entity.WKChannelType;

import java.util.ArrayList;
import java.util.List;

/**
 * 群管理模块内部用的一组小工具
 */
public class GMUtils {

    /**
     * 成员状态：1-正常 2-黑名单
     */
    public static final int MEMBER_STATUS_NORMAL = 1;

    /**
     * myRole and normalMembers both treat this status like a deleted member.
     */
    public static final int MEMBER_STATUS_BLACKLIST = 2;

    private GMUtils() {
    }

    /**
     * 群成员身份：不在群内、已被删除或在黑名单中返回 -1
     */
    public static int myRole(String groupNo) {
        // Looks up the signed-in user (the WKConfig uid). The -1 result makes both isOwner and
        // isOwnerOrManager return false.
        WKChannelMember member = WKIM.getInstance().getChannelMembersManager()
                .getMember(groupNo, WKChannelType.GROUP, WKConfig.getInstance().getUid());
        if (member == null || member.isDeleted == 1 || member.status == MEMBER_STATUS_BLACKLIST) {
            return -1;
        }
        return member.role;
    }

    public static boolean isOwner(String groupNo) {
        return myRole(groupNo) == 1;
    }

    public static boolean isOwnerOrManager(String groupNo) {
        int role = myRole(groupNo);
        return role == 1 || role == 2;
    }

    public static WKChannel getGroup(String groupNo) {
        return WKIM.getInstance().getChannelManager().getChannel(groupNo, WKChannelType.GROUP);
    }

    /**
     * 获取成员的展示名称（优先备注，其次昵称）
     */
    public static String showName(WKChannelMember member) {
        if (member == null) {
            return "";
        }
        // memberRemark is checked first, then remark, then memberName. A null member or null name
        // gives "" and never null.
        if (!TextUtils.isEmpty(member.memberRemark)) {
            return member.memberRemark;
        }
        if (!TextUtils.isEmpty(member.remark)) {
            return member.remark;
        }
        return member.memberName == null ? "" : member.memberName;
    }

    /**
     * 获取本地群成员列表（过滤掉已删除 / 黑名单成员）
     */
    public static List<WKChannelMember> normalMembers(String groupNo) {
        List<WKChannelMember> list = new ArrayList<>();
        List<WKChannelMember> allMembers = WKIM.getInstance().getChannelMembersManager()
                .getMembers(groupNo, WKChannelType.GROUP);
        // A null list from the SDK gives an empty list, so callers can loop without a null check.
        if (allMembers == null) {
            return list;
        }
        for (WKChannelMember member : allMembers) {
            if (member == null || member.isDeleted == 1 || member.status == MEMBER_STATUS_BLACKLIST) {
                continue;
            }
            list.add(member);
        }
        return list;
    }

    public static long nowSeconds() {
        // Seconds since the epoch, the same unit forbiddenExpirationTime is compared in.
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isForbidden(WKChannelMember member) {
        // A member counts as muted only while the expiration is strictly in the future. Zero or a
        // past time means not muted.
        return member != null && member.forbiddenExpirationTime > nowSeconds();
    }

    /**
     * 当前用户能否对该成员做处理（群主可处理所有人，管理员可处理普通成员）
     */
    public static boolean canOperate(String groupNo, WKChannelMember target) {
        // Self and owner targets are refused first, so even the owner can't act on themselves or
        // another role-1 member. After that, an owner may act on anyone, and a manager only on
        // role 0.
        if (target == null || TextUtils.equals(target.memberUID, WKConfig.getInstance().getUid())) {
            return false;
        }
        if (target.role == 1) {
            return false;
        }
        int myRole = myRole(groupNo);
        if (myRole == 1) {
            return true;
        }
        return myRole == 2 && target.role == 0;
    }

    /**
     * 剩余禁言时长文案
     */
    public static String forbiddenRemain(Context context, long expirationTime) {
        // Example: remain 90061 gives day 1, hour 90061 % 86400 = 3661 / 3600 = 1, and minute 1.
        // Because day > 0, the day-hour text is used with 1 and 1. A past or current expiration
        // returns "".
        long remain = expirationTime - nowSeconds();
        if (remain <= 0) {
            return "";
        }
        long day = remain / (24 * 3600);
        long hour = remain % (24 * 3600) / 3600;
        long minute = remain % 3600 / 60;
        if (day > 0) {
            return context.getString(R.string.wkgm_remain_day_hour, day, hour);
        }
        if (hour > 0) {
            return context.getString(R.string.wkgm_remain_hour_minute, hour, minute);
        }
        // Under an hour, the minutes never show below 1: remain 30 gives minute 0, which is shown
        // as 1.
        return context.getString(R.string.wkgm_remain_minute, Math.max(1, minute));
    }

    public static WKChannelMember toChannelMember(String groupNo, GMMember member) {
        WKChannelMember channelMember = new WKChannelMember();
        channelMember.channelID = groupNo;
        channelMember.channelType = WKChannelType.GROUP;
        channelMember.memberUID = member.uid;
        channelMember.memberName = member.name;
        // The server's remark goes into memberRemark, which showName checks first.
        channelMember.memberRemark = member.remark;
        channelMember.role = member.role;
        channelMember.status = member.status;
        channelMember.forbiddenExpirationTime = member.forbidden_expir_time;
        return channelMember;
    }

    /**
     * 触发从服务端拉取群信息和群成员列表（刷新本地缓存）
     */
    public static void refreshGroup(String groupNo) {
        // Asks the SDK to fetch the group's info and sync its members. GMMemberListActivity
        // reloads through its member-refresh listener once the sync reports its last member.
        WKIM.getInstance().getChannelManager().fetchChannelInfo(groupNo, WKChannelType.GROUP);
        WKIM.getInstance().getChannelMembersManager().setOnSyncChannelMembers(groupNo, WKChannelType.GROUP);
    }

    /**
     * 立即刷新一次，1.2 秒后再刷新一次
     */
    public static void refreshGroupDelayed(String groupNo) {
        refreshGroup(groupNo);
        // The second sync runs on the UI thread 1200 ms after the first.
        AndroidUtilities.runOnUIThread(() -> refreshGroup(groupNo), 1200);
    }
}
