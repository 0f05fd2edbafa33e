/*
 * Holds one topic entry as plain fields with getters and setters: an int id, an int hit count, a
 * title and a topic type string.
 */
package com.jalsara.mbdh.bean;

/**
 * A topic.
 */
public class TopicListContentEntity {
    private int topicId;
    /**
     * hitCount is an int, so it is 0 when unset and cannot go above Integer.MAX_VALUE.
     */
    private int hitCount;
    private String title;
    private String topicType;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getHitCount() {
        return hitCount;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
