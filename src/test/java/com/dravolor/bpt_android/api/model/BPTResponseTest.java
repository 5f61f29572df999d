package com.dravolor.bpt_android.api.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BPTResponseTest {

    private static void assertParsed(ResponseType expected, RequestType request, String message) {
        assertEquals(request + " " + message, expected, new BPTResponse(message, request).responseType());
    }

    @Test
    public void pingAndCountAnswers() {
        assertParsed(ResponseType.SUCCESS, RequestType.PING, "1");
        assertParsed(ResponseType.ERROR_IO, RequestType.PING, "0");
        assertParsed(ResponseType.ERROR_IO, RequestType.PING, null);
        assertParsed(ResponseType.SUCCESS, RequestType.COUNT, "9:2");
        assertParsed(ResponseType.ERROR_AUTH, RequestType.COUNT, "-3 Invalid Login");
        assertParsed(ResponseType.ERROR_IO, RequestType.COUNT, "<html>");
    }

    @Test
    public void scanAnswers() {
        assertParsed(ResponseType.SUCCESS, RequestType.SCAN, "1 Admitted");
        assertParsed(ResponseType.ERROR_AUTH, RequestType.SCAN, "-3 Invalid Login");
        assertParsed(ResponseType.ALREADY_ADMITTED, RequestType.SCAN, "0 Already Admitted");
        assertParsed(ResponseType.INVALID_TICKET, RequestType.SCAN, "0 Ticket Not Found");
        assertParsed(ResponseType.INVALID_TICKET, RequestType.SCAN, "0 Refunded Ticket");
        assertParsed(ResponseType.INVALID_EVENT, RequestType.SCAN, "0 Invalid Event");
        assertParsed(ResponseType.ERROR_IO, RequestType.SCAN, "0 Something Else");
        assertParsed(ResponseType.ERROR_IO, RequestType.SCAN, "Not Found");
    }

    @Test
    public void unscanAnswers() {
        assertParsed(ResponseType.SUCCESS, RequestType.UNSCAN, "1 Unscanned");
        assertParsed(ResponseType.ERROR_AUTH, RequestType.UNSCAN, "-3 Invalid Login");
        assertParsed(ResponseType.INVALID_TICKET, RequestType.UNSCAN, "0 Refunded Ticket");
        assertParsed(ResponseType.INVALID_EVENT, RequestType.UNSCAN, "0 Invalid Event");
        assertParsed(ResponseType.ERROR_IO, RequestType.UNSCAN, "0 Already Admitted");
    }
}
