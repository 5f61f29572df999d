package com.dravolor.bpt_android.persistence.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * One scan or unscan made by a user, with the result text shown in the history list.
 */
public class HistoryModel extends BaseModel {
    public String user;
    public String barcode;
    public String scanResult;
    public Date dateScanned;

    public String getBarcode() {
        return barcode;
    }

    public String getScanResult() {
        return scanResult;
    }
}
