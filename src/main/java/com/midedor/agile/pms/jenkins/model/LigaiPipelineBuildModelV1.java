/*
 * A serializable value object describing one pipeline build, created only through its nested
 * Builder because the constructor is private. Each Builder setter returns the builder so calls can
 * chain, and build() passes every field to the constructor at once. Fields left unset stay null.
 * The model has no setters, so its fields are not reassigned after build(). The Set and Map are
 * kept by reference rather than copied, so later changes the caller makes to them show through.
 */
package com.midedor.agile.pms.jenkins.model;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public class LigaiPipelineBuildModelV1 implements Serializable {

    /**
     * Fixed version for Java serialization; the Set and Map instances passed in must themselves be
     * serializable for a model to serialize.
     */
    private static final long serialVersionUID = 1L;

    private Long estimatedDuration;
    private String url;
    private String state;
    private Set<String> issueKeys;
    private String taskDisplayName;
    private String buildName;
    private Long buildStartTime;
    private Long buildEndTime;
    /**
     * Unlike the other fields, this one is package-private and has no getter, so outside this
     * package it can only be set through the builder.
     */
    Map<String,String> options;

    private LigaiPipelineBuildModelV1(Long estimatedDuration, String url, String state, Set<String> issueKeys, String taskDisplayName, String buildName, Long buildStartTime, Long buildEndTime, Map<String,String> options) {
        this.estimatedDuration = estimatedDuration;
        this.url = url;
        this.state = state;
        this.issueKeys = issueKeys;
        this.taskDisplayName = taskDisplayName;
        this.buildName = buildName;
        this.buildStartTime = buildStartTime;
        this.buildEndTime = buildEndTime;
        this.options = options;
    }

    public Long getEstimatedDuration() {
        return estimatedDuration;
    }


    public String getUrl() {
        return url;
    }


    public String getState() {
        return state;
    }


    public Set<String> getIssueKeys() {
        return issueKeys;
    }

    public String getTaskDisplayName() {
        return taskDisplayName;
    }

    public String getBuildName() {
        return buildName;
    }

    public Long getBuildStartTime() {
        return buildStartTime;
    }

    public Long getBuildEndTime() {
        return buildEndTime;
    }

    public static final class Builder {
        private Long estimatedDuration;
        private String url;
        private String state;
        private Set<String> issueKeys;
        private String taskDisplayName;
        private String buildName;
        private Long buildStartTime;
        private Long buildEndTime;
        Map<String,String> options;

        /**
         * Same as new Builder(); each call starts with all fields null.
         */
        public static Builder builder() {
            return new Builder();
        }

        public Builder estimatedDuration(Long estimatedDuration) {
            this.estimatedDuration = estimatedDuration;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder state(String state) {
            this.state = state;
            return this;
        }

        /**
         * Stores the given set itself, not a copy; a null set stays null in the model.
         */
        public Builder issueKeys(Set<String> issueKeys) {
            this.issueKeys = issueKeys;
            return this;
        }

        public Builder taskDisplayName(String taskDisplayName) {
            this.taskDisplayName = taskDisplayName;
            return this;
        }

        public Builder buildName(String buildName) {
            this.buildName = buildName;
            return this;
        }

        public Builder buildStartTime(Long buildStartTime) {
            this.buildStartTime = buildStartTime;
            return this;
        }

        public Builder buildEndTime(Long buildEndTime) {
            this.buildEndTime = buildEndTime;
            return this;
        }

        public Builder options(Map<String,String> options) {
            this.options = options;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new model that shares the builder's
         * current Set and Map references.
         */
        public LigaiPipelineBuildModelV1 build() {
            return new LigaiPipelineBuildModelV1(estimatedDuration,url,state,issueKeys,taskDisplayName,buildName,buildStartTime,buildEndTime,options);
        }
    }
}
