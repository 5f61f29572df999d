package com.dravolor.bpt_android.api.model;

/**
 * The requests BPTService sends to the ticketing server.
 */
public enum RequestType {
    PING,
    COUNT,
    SCAN,
    UNSCAN
}
