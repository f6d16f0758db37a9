/*
 * Two modes, traditional or bidding, each with a Chinese label in id and a code in name; the
 * stored code for BIDDING is "BINDDING".
 */
package com.ralbevel.ad.sdk.enums;

public enum BiddingType {

    NORMAL("传统", "NORMAL"),
    BIDDING("竞价", "BINDDING");

    private String id;
    private String name;

    BiddingType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static BiddingType getEnumByName(String name) {
        for (BiddingType item : BiddingType.values()) {
            if (item.getName().equals(name)) {
                return item;
            }
        }
        // Reached only when no stored code matched. "BIDDING" is accepted besides the stored
        // "BINDDING", and any other string, null included, falls back to NORMAL.
        if("BINDDING".equals(name)){
            return BIDDING;
        }else if("BIDDING".equals(name)){
            return BIDDING;
        }else{
            return NORMAL;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
