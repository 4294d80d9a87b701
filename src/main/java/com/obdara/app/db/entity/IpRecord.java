/*
 * One row of the IP table, holding only its address text.
 */
package com.obdara.app.db.entity;

public class IpRecord {
    public String ip;
}
