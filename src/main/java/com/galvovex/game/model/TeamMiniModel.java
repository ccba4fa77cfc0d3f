/*
 * Minimal team reference, just an id and a name. It is parsed from the teams text, not from the
 * reply envelope.
 */
package com.galvovex.game.model;

/**
 * An element of the JSON text in SessionModel.teams.
 */
public class TeamMiniModel {

    private long teamId;
    private String teamName;

    public long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
