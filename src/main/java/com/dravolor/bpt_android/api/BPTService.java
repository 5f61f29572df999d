/*
 * Turns a BPTRequest into an HTTPS call to the ticketing server and wraps the body text in a
 * BPTResponse. handleRequest picks ping, count, scan or unscan by request type, and each builds
 * its URL from the current root host and the stored user and pass, then blocks on the shared
 * DynamicHttpClient. Scan and unscan replies are also written to history through DBContext.
 * setRoot and setDefaultRoot change the host and the client's TLS settings together and save the
 * choice in DataStore, and the constructor restores the last saved choice.
 */
package com.dravolor.bpt_android.api;

import android.text.TextUtils;

import com.dravolor.bpt_android.api.model.BPTResponse;
import com.dravolor.bpt_android.api.model.RequestType;
import com.dravolor.bpt_android.persistence.DataStore;
import com.dravolor.bpt_android.persistence.database.DBContext;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class BPTService {

    private static final String SCHEME = "https";
    private static final String PATH_PING = "ping";
    private static final String PATH_SCAN = "scan";
    private static final String PATH_COUNT = "count";
    /**
     * Query parameter names: USER and PASS carry the credentials, BARCODE the ticket, and UNSCAN
     * turns a scan call into an unscan.
     */
    private static final String USER = "l";
    private static final String PASS = "p";
    private static final String BARCODE = "barcode";
    private static final String UNSCAN = "out";

    private DynamicHttpClient mHttpClient;
    private DBContext mDbContext;
    private DataStore mDataStore;

    /**
     * Held only in memory and set by the caller through setUser and setPass before scan, unscan or
     * count; nothing here checks that they are present.
     */
    private String user;
    private String pass;

    public final static String DEFAULT_ROOT = "www.ticketing.example";

    private String root = DEFAULT_ROOT;

    public BPTService(DynamicHttpClient httpClient, DBContext dbContext, DataStore dataStore) {
        mHttpClient = httpClient;
        mDbContext = dbContext;
        mDataStore = dataStore;
        init();
    }

    /**
     * A null or empty saved server means the default host, otherwise the saved host is reapplied;
     * either branch also resets the client's TLS settings and writes the choice back to DataStore.
     */
    private void init() {
        String customRoot = mDataStore.getCustomServer();
        if (TextUtils.isEmpty(customRoot)) {
            setDefaultRoot();
        } else {
            setRoot(customRoot);
        }
    }

    /**
     * Every IOException becomes a BPTResponse with a null message, which BPTResponse classifies as
     * ERROR_IO, so callers get a response object instead of an exception.
     */
    public BPTResponse handleRequest(BPTRequest request) {
        BPTResponse response = null;
        switch (request.getType()) {
            case PING:
                try {
                    String resp = ping();
                    response = new BPTResponse(resp, RequestType.PING);
                } catch (IOException e) {
                    response = new BPTResponse(null, RequestType.PING);
                }
                break;
            case COUNT:
                try {
                    String resp = count();
                    response = new BPTResponse(resp, RequestType.COUNT);
                } catch (IOException e) {
                    response = new BPTResponse(null, RequestType.COUNT);
                }
                break;
            case SCAN:
                try {
                    String resp = scan(request.getBarcode());
                    response = new BPTResponse(resp, RequestType.SCAN);
                    // Only scan and unscan write history, and only once a reply has arrived; a
                    // failed call logs nothing.
                    log(response, request);
                } catch (IOException e) {
                    response = new BPTResponse(null, RequestType.SCAN);
                }
                break;
            case UNSCAN:
                try {
                    String resp = unscan(request.getBarcode());
                    response = new BPTResponse(resp, RequestType.UNSCAN);
                    log(response, request);
                } catch (IOException e) {
                    response = new BPTResponse(null, RequestType.UNSCAN);
                }
                break;
        }
        return response;
    }

    /**
     * Saves a history row for the current user and barcode with a label chosen by outcome: SUCCESS
     * gets an empty label for SCAN and Ticket Unscanned otherwise, and ERROR_IO or ERROR_AUTH
     * match no case and save nothing.
     */
    private void log(BPTResponse response, BPTRequest request) {
        switch (response.responseType()) {
            case SUCCESS:
                if (response.requestType() == RequestType.SCAN) {
                    mDbContext.saveHistoryModel(user, "", request.getBarcode());
                } else {
                    mDbContext.saveHistoryModel(user, "Ticket Unscanned", request.getBarcode());
                }
                break;
            case ALREADY_ADMITTED:
                mDbContext.saveHistoryModel(user, "Already Admitted", request.getBarcode());
                break;
            case INVALID_EVENT:
                mDbContext.saveHistoryModel(user, "Invalid Event", request.getBarcode());
                break;
            case INVALID_TICKET:
                mDbContext.saveHistoryModel(user, "Invalid Barcode", request.getBarcode());
        }
    }

    public String ping() throws IOException {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(SCHEME)
                .host(root)
                .addPathSegment(PATH_PING)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        return mHttpClient.newCall(request)
                .execute()
                .body()
                .string();
    }

    /**
     * The credentials and barcode are encoded as query parameters by HttpUrl; OkHttp returns any
     * HTTP status as a normal response, so only a transport failure throws.
     */
    public String scan(String barcode) throws IOException {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(SCHEME)
                .host(root)
                .addPathSegment(PATH_SCAN)
                .addQueryParameter(USER, user)
                .addQueryParameter(PASS, pass)
                .addQueryParameter(BARCODE, barcode)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = mHttpClient.newCall(request)
                .execute();
        return response.body().string();
    }

    /**
     * Identical to scan apart from the extra out=1 parameter, so a change to the scan URL must be
     * repeated here.
     */
    public String unscan(String barcode) throws IOException {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(SCHEME)
                .host(root)
                .addPathSegment(PATH_SCAN)
                .addQueryParameter(USER, user)
                .addQueryParameter(PASS, pass)
                .addQueryParameter(BARCODE, barcode)
                .addQueryParameter(UNSCAN, "1")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = mHttpClient.newCall(request)
                .execute();
        return response.body().string();
    }

    /**
     * Sends the credentials only; BPTResponse accepts a reply of the form text:text as success.
     */
    public String count() throws IOException {
        HttpUrl url = new HttpUrl.Builder()
                .scheme(SCHEME)
                .host(root)
                .addPathSegment(PATH_COUNT)
                .addQueryParameter(USER, user)
                .addQueryParameter(PASS, pass)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = mHttpClient.newCall(request)
                .execute();
        return response.body().string();
    }

    public String getRoot() {
        return root;
    }

    /**
     * Also switches the client to the custom TLS settings and saves the host, so a BPTService
     * built later from the same DataStore starts on it.
     */
    public void setRoot(String root) {
        this.root = root;
        mHttpClient.setCustomSettings();
        mDataStore.setCustomServer(root);
    }

    /**
     * Restores the default host and TLS settings and removes any saved custom host.
     */
    public void setDefaultRoot() {
        root = DEFAULT_ROOT;
        mHttpClient.setDefaultSettings();
        mDataStore.clearCustomServer();
    }

    public void setUser(String u) {
        user = u;
    }

    public String getUser() {
        return user;
    }

    public void setPass(String p) {
        pass = p;
    }

    public String getPass() {
        return pass;
    }
}
