/*
 * A plain holder for one comment, filled through the constructor. The like count and the like and
 * report flags can change afterwards through setters, so a screen can update a comment in place
 * and rebind its row. The flags are strings, and CommentAdapter treats only "YES" as set.
 */
package com.rallemex.sharebooks.module.activity.bean;

import java.util.List;

/**
 * One comment of an event (actDetailComment): who wrote it, its text and pictures, and whether the
 * user liked or reported it.
 */
public class CommentItem {

    private String guid;
    private String actGuid;
    private String title;
    private String comment;
    private String report;
    /**
     * The like count is kept as text and shown as given, so the server's formatting is shown
     * unchanged.
     */
    private String likeNum;
    private String addTime;
    private String nickname;
    private String headImg;
    /**
     * isReport and isLike count as set only when they equal "YES"; anything else, null included,
     * counts as not set.
     */
    private String isReport;
    private String isLike;
    /**
     * imgs holds image names relative to the uploads address, and CommentAdapter iterates it
     * without a null check.
     */
    private List<String> imgs;

    public CommentItem(String guid, String actGuid, String title, String comment, String report, String likeNum,
                       String addTime, String nickname, String headImg, String isReport, String isLike,
                       List<String> imgs) {
        this.guid = guid;
        this.actGuid = actGuid;
        this.title = title;
        this.comment = comment;
        this.report = report;
        this.likeNum = likeNum;
        this.addTime = addTime;
        this.nickname = nickname;
        this.headImg = headImg;
        this.isReport = isReport;
        this.isLike = isLike;
        this.imgs = imgs;
    }

    public String getGuid() {
        return guid;
    }

    public String getActGuid() {
        return actGuid;
    }

    public String getTitle() {
        return title;
    }

    public String getComment() {
        return comment;
    }

    public String getLikeNum() {
        return likeNum;
    }

    /**
     * Only the like count and the two flags have setters, so an update after a like or report
     * changes just these and rebinds the row.
     */
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getIsReport() {
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
