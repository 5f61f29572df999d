package com.dravolor.bpt_android.api.model;

/**
 * What BPTResponse makes of the server's answer.
 */
public enum ResponseType {
    SUCCESS,
    ERROR_IO,
    ERROR_AUTH,
    ALREADY_ADMITTED,
    INVALID_EVENT,
    INVALID_TICKET
}
